/*
 * Connects an HnBlurBasePattern to the page's scrolling content and background, and turns on menu
 * blur for single views where the device supports it. init binds either one scroll view, chosen by
 * its concrete type, or a header and list pair. It then registers a CallbackRouter built from the
 * root view and its drawable as the pattern's blur callback. Callers reach the shared instance
 * through getInstance.
 */
package com.hihonor.hncloud.base.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.Keep;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.view.ViewEx;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern;

import java.util.List;

import unnamed.AppLogger;
import unnamed.CallbackRouter;
import unnamed.CollectionUtils;
import unnamed.HnViewBlurUtilsHolder;

@Keep
public class HnViewBlurUtils {
    private static final String TAG = "HnViewBlurUtils";

    /**
     * The int argument is ignored; this constructor only reaches the private one.
     */
    public HnViewBlurUtils(int i) {
        this();
    }

    private HnViewBlurUtils() {
    }

    public static HnViewBlurUtils getInstance() {
        return HnViewBlurUtilsHolder.INSTANCE;
    }

    /**
     * 初始化模糊工具
     *
     * @param blurBasePattern 模糊工具
     * @param scrollViews     需要和背景一起模糊的滑动view
     * @param root            背景view
     * @param bgDrawable      root背景
     */
    public void init(HnBlurBasePattern blurBasePattern, List<View> scrollViews, View root, Drawable bgDrawable) {
        // A missing pattern or root, an empty list or more than two views makes the whole call a
        // no-op, including the callback registration.
        if (blurBasePattern == null
            || CollectionUtils.isEmpty(scrollViews) || root == null
            || scrollViews.size() > 2) {
            return;
        }
        if (scrollViews.size() == 1) {
            View scrollView = scrollViews.get(0);
            // Order matters: the specific scrolling types are tested before the ViewGroup fallback
            // because ScrollView, RecyclerView, NestedScrollView and ListView are all ViewGroups.
            // A single view that is not a ViewGroup gets no binding, but the callback is still
            // registered.
            if (scrollView instanceof ScrollView) {
                HnPatternHelper.bindScrollView((ScrollView) scrollView, blurBasePattern);
            } else if (scrollView instanceof RecyclerView) {
                HnPatternHelper.bindRecyclerView((RecyclerView) scrollView, blurBasePattern);
            } else if (scrollView instanceof NestedScrollView) {
                HnPatternHelper.bindNestedScrollView((NestedScrollView) scrollView, blurBasePattern);
            } else if (scrollView instanceof ListView) {
                HnPatternHelper.bindListView((ListView) scrollView, blurBasePattern);
            } else if (scrollView instanceof ViewGroup) {
                HnPatternHelper.bindNormalView(scrollView, blurBasePattern);
            }
        } else if (scrollViews.size() == 2) {
            View headerScrollView = scrollViews.get(0);
            View listScrollView = scrollViews.get(1);
            boolean header = headerScrollView instanceof ScrollView
                || headerScrollView instanceof RecyclerView
                || headerScrollView instanceof NestedScrollView
                || headerScrollView instanceof ListView;
            boolean list = listScrollView instanceof ScrollView
                || listScrollView instanceof RecyclerView
                || listScrollView instanceof NestedScrollView
                || listScrollView instanceof ListView;
            // Both views must be one of the four scrolling types; otherwise nothing is bound, yet
            // the blur callback below is still registered.
            if (header && list) {
                HnPatternHelper.bindScrollableViews(headerScrollView, listScrollView, blurBasePattern);
            }
        }


        // 注册模糊背景
        blurBasePattern.setBlurCallBack(new CallbackRouter(root, bgDrawable));
    }

    /**
     * 设置模糊
     *
     * @param view 需要模糊的view
     */
    public void setBlurWindow(View view) {
        try {
            if (WindowManagerEx.getBlurFeatureEnabled()) {
                ViewEx.setMenuBlurEnabled(view, true);
            } else {
                AppLogger.debug(TAG, "this devices is not support blur window");
            }
        } catch (Throwable e) {
            AppLogger.debug(TAG, "setBlurWindow fail:" + e.getMessage());
        }
    }
}
