/*
 * Abstract base fragment that inflates a layout chosen by the subclass, runs the subclass setup
 * hooks in a fixed order, and ties the content view to a blur pattern that lives in the host
 * window. onCreateView inflates getLayoutResId(), looks up the blur top container and blur pattern
 * by id in the container's root view, then calls initView and, when a pattern is found,
 * bindBlurPattern. onViewCreated then runs initListeners, initViewModel and initViewStyle.
 * appliedStatusBarShift remembers the status-bar offset last added to the top padding, so a
 * configuration change replaces that offset instead of stacking it. Lifecycle callbacks log under
 * a per-instance tag and report to the performance agent.
 */
package com.hihonor.hncloud.vippay.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurTopContainer;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ScreenLayoutUtils;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;

@NBSInstrumented
public abstract class IBaseFragment extends Fragment {
    /**
     * Captured in onCreate; onConfigurationChanged uses it to find the status bar's position and
     * height.
     */
    public FragmentActivity hostActivity;
    /**
     * Stays null unless the root view holds an HnBlurTopContainer under hn_blur_top_container.
     */
    public HnBlurTopContainer blurTopContainer;
    /**
     * Assigned in onCreateView only when found; while it is null, bindBlurPattern and
     * onConfigurationChanged do nothing.
     */
    public HnBlurBasePattern blurPattern;

    /**
     * Set in onCreate from toString(), so each instance's log lines carry that instance's own
     * identity.
     */
    public String logTag;

    /**
     * Signed pixel offset last added to the content view's top padding: positive when the status
     * bar is on top, negative when it is at the bottom, and 0 right after setPaddingForView.
     */
    private int appliedStatusBarShift;

    /**
     * Returning 0 makes onCreateView return null, so the fragment gets no view and initView is
     * never called.
     */
    public abstract int getLayoutResId();

    /**
     * Called from onCreateView with the freshly inflated, not yet attached view, before any blur
     * binding.
     */
    public abstract void initView(View view);

    public abstract void initListeners();

    public abstract void initViewStyle();

    /**
     * 为内容视图设置模糊布局的内边距，并在可见时绑定其滚动
     */
    public final void bindBlurPattern() {
        View contentView = getContentView();
        if (contentView != null && blurPattern != null) {
            blurPattern.setPaddingForView(contentView);
            // setPaddingForView rewrites the padding, so any earlier shift is gone; clearing the
            // record keeps onConfigurationChanged from subtracting a stale offset.
            appliedStatusBarShift = 0;
            // A hidden fragment keeps the padding but gets no scroll binding; setUserVisibleHint
            // calls this method again once the fragment is visible.
            if (isHidden()) {
                return;
            }
            // Only ScrollView and RecyclerView content is bound for scrolling; any other view type
            // keeps just the padding.
            if (contentView instanceof ScrollView) {
                HnPatternHelper.bindScrollView((ScrollView) contentView, blurPattern);
            } else if (contentView instanceof RecyclerView) {
                HnPatternHelper.bindRecyclerView((RecyclerView) contentView, blurPattern);
            }
        }
    }

    /**
     * The default null turns off all blur handling; an override supplies the view that gets the
     * blur padding and scroll binding.
     */
    public View getContentView() {
        return null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View contentView = getContentView();
        if (contentView == null || blurPattern == null) {
            return;
        }

        // The shift is relative to the top padding without any earlier shift, so it is never
        // applied twice. With 100px of
        // padding and a 24px status bar, the result is 124 when the bar is on top and 76 when it
        // sits at the bottom.
        if (ScreenLayoutUtils.isBlurEnabled()) {
            int topPadding = contentView.getPaddingTop() - appliedStatusBarShift;
            if (ScreenLayoutUtils.isStatusBarAtBottom(hostActivity)) {
                appliedStatusBarShift = -PaymentUtils.getStatusBarHeight(hostActivity);
            } else {
                appliedStatusBarShift = PaymentUtils.getStatusBarHeight(hostActivity);
            }
            topPadding += appliedStatusBarShift;

            contentView.setPadding(
                    contentView.getPaddingLeft(),
                    topPadding,
                    contentView.getPaddingRight(),
                    contentView.getPaddingBottom());
            contentView.requestLayout();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = this.toString();
        ShareCloudTools.logInfo(logTag, "------------onCreate");
        hostActivity = getActivity();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end markers must pair up, so every return path below calls
        // fragmentOnCreateViewEnd first.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        ShareCloudTools.logInfo(logTag, "------------onCreateView");
        if (getLayoutResId() == 0) {
            ShareCloudTools.logWarning(logTag, "------------LayoutResId==0");
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return null;
        }

        Resources resources = getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        resources.getDimensionPixelSize(identifier);
        Configuration configuration = resources.getConfiguration();
        int screenHeightDp = configuration.screenHeightDp;
        int screenWidthDp = configuration.screenWidthDp;
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        View inflate = inflater.inflate(getLayoutResId(), container, false);
        // The blur views belong to the host's layout, not this fragment's, so they are searched
        // for from the container's root view.
        View blurBasePattern = container.getRootView().findViewById(R.id.hn_blur_pattern);
        View hnBlurTopContainer = container.getRootView().findViewById(R.id.hn_blur_top_container);
        if (hnBlurTopContainer instanceof HnBlurTopContainer) {
            blurTopContainer = (HnBlurTopContainer) hnBlurTopContainer;
        }
        // initView runs before bindBlurPattern, so a getContentView override can return views that
        // initView has looked up.
        initView(inflate);
        if (blurBasePattern instanceof HnBlurBasePattern) {
            blurPattern = (HnBlurBasePattern) blurBasePattern;
            bindBlurPattern();
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return inflate;
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareCloudTools.logInfo(logTag, "------------onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ShareCloudTools.logInfo(logTag, "------------onDestroyView");
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ShareCloudTools.logInfo(logTag, "-----------onPause");
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        ShareCloudTools.logInfo(logTag, "------------onResume");
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        ShareCloudTools.logInfo(logTag, "------------onStart");
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ShareCloudTools.logInfo(logTag, "------------onStop");
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShareCloudTools.logInfo(logTag, "------------onViewCreated, savedInstanceState:" + savedInstanceState);
        initListeners();
        initViewModel();
        initViewStyle();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Binds only when the fragment is both visible and not hidden; bindBlurPattern would skip
        // scroll binding for a hidden fragment anyway.
        if (!isHidden() && isVisibleToUser) {
            bindBlurPattern();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Optional hook, empty by default; onViewCreated runs it after initListeners and before
     * initViewStyle.
     */
    public void initViewModel(){}
}
