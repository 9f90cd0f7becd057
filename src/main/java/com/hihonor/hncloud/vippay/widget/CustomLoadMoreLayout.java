/*
 * Wraps a RecyclerView placed as its first child and calls loadMoreData when a finger lifts after
 * a vertical move. On the first layout that finds that child, it registers a scroll listener on
 * it. Touch events are watched in dispatchTouchEvent without being consumed. A load is allowed
 * only while hasMoreData is set and the list, holding at least ten items, shows its last visible
 * item near the end. loadMoreData then marks the footer as shown and posts a task to the list, and
 * removeFooterView clears that mark so a later gesture can load again.
 */
package com.hihonor.hncloud.vippay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DispatchRunnable2;
import unnamed.ShareCloudTools;
import unnamed.LoadMoreScrollListener;
import unnamed.LoadListener;
import unnamed.ComponentLifecycle;

/**
 * 说明：RecyclerView的父容器。显示加载更多的UI以及相关逻辑处理
 * 使用方式：
 * 1）放在RecyclerView外部
 * 2）调用setOnLoadListener设置加载更多的监听
 */
public class CustomLoadMoreLayout extends LinearLayout {
    /**
     * Used as the lower bound for the number of visible children when checking the list bottom.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * 系统滑动判定阈值
     */
    public final int touchSlop;

    /**
     * Y of the primary pointer when the gesture began, compared on ACTION_UP.
     */
    public int downY = 0;

    /**
     * Y read when a secondary pointer went down; getY() reports pointer index 0, so this is the
     * primary pointer's position at that moment.
     */
    public int pointerDownY = 0;

    /**
     * 承载列表的RecyclerView
     */
    public RecyclerView recyclerView;

    /**
     * 加载更多监听器
     */
    public LoadListener loadListener;

    /**
     * 是否有更多数据
     */
    public boolean hasMoreData = true;

    /**
     * 是否正在显示加载更多的底部视图
     */
    public boolean isFooterViewShown = false;

    public CustomLoadMoreLayout(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomLoadMoreLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 检测是否可以加载更多
     *
     * @return 是否可加载
     */
    public final boolean canLoadMore() {
        ShareCloudTools.logDebug(CustomLoadMoreLayout.class.getSimpleName(), "canLoadMore isMoreData:" + hasMoreData);
        // Ten is passed as the distance from the end, so with 30 items the last visible position
        // must be 21 or later.
        return hasMoreData && isVisibleBottom(10);
    }

    /**
     * 获取第一个为RecyclerView的子视图
     * 没有子视图时返回null
     *
     * @return 返回RecyclerView
     */
    private RecyclerView getRecyclerViewFromChild() {
        RecyclerView recyclerView = null;
        // Only the first child is checked; a RecyclerView at any other index is not found and this
        // returns null.
        if (getChildCount() > 0) {
            View firstChildView = getChildAt(0);
            if (firstChildView instanceof RecyclerView) {
                recyclerView = (RecyclerView) firstChildView;
            }
        }
        return recyclerView;
    }

    /**
     * 移除加载更多的视图
     */
    public final void removeFooterView() {
        if (isFooterViewShown) {
            // The flag is cleared even when the adapter does not implement ComponentLifecycle, so
            // a new load can still be started.
            isFooterViewShown = false;
            if (recyclerView != null && recyclerView.getAdapter() instanceof ComponentLifecycle) {
                ComponentLifecycle adapter = (ComponentLifecycle) recyclerView.getAdapter();
                adapter.detach();
            }
        }
    }

    /**
     * 检查列表底部是否可见
     *
     * @param endIndex 底部条目位置
     * @return 是否可见
     */
    public final boolean isVisibleBottom(int endIndex) {
        boolean result = false;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();
            // Lists with fewer than ten items never count as at the bottom, whatever endIndex is.
            if (totalItemCount < 10) {
                ShareCloudTools.logDebug(CustomLoadMoreLayout.class.getSimpleName(), "isVisBottom totalItemCount:" + totalItemCount + " isMoreData:false");
                return false;
            }

            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();

            // The comparison is strict: with 30 items and endIndex 10, position 20 gives false and
            // 21 gives true. No visible children also gives false.
            if (visibleItemCount > DEFAULT_STATE && lastVisibleItemPosition > totalItemCount - endIndex) {
                result = true;
            }
            ShareCloudTools.logDebug(CustomLoadMoreLayout.class.getSimpleName(), "isVisBottom visibleItemCount:" + visibleItemCount + " lastVisibleItemPosition:" + lastVisibleItemPosition + " totalItemCount:" + totalItemCount + " endIndex:" + endIndex + " result:" + result);
        }

        return result;
    }

    /**
     * 加载更多数据
     */
    public final void loadMoreData() {
        ShareCloudTools.logDebug(CustomLoadMoreLayout.class.getSimpleName(), "loadMoreData isMoreData:" + hasMoreData + " onLoadListener:" + loadListener + " recyclerView:" + recyclerView + " isFooterViewShown:" + isFooterViewShown);
        if (hasMoreData && loadListener != null && recyclerView != null && !isFooterViewShown) {
            // Setting the flag before posting keeps further gestures from posting again until
            // removeFooterView resets it.
            isFooterViewShown = true;
            ShareCloudTools.logDebug(CustomLoadMoreLayout.class.getSimpleName(), "loadMoreData addFooterView");
            recyclerView.post(new DispatchRunnable2(this, 18));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upY = (int) ev.getY();
                // A move of more than touchSlop in either direction counts; the check does not
                // require an upward drag.
                if (Math.abs(downY - upY) > touchSlop && canLoadMore()) {
                    loadMoreData();
                }
                ShareCloudTools.logDebug(CustomLoadMoreLayout.class.getSimpleName(), "ACTION_UP upY:" + upY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerUpY = (int) ev.getY();
                if (Math.abs(pointerDownY - pointerUpY) > touchSlop && canLoadMore()) {
                    loadMoreData();
                }
                ShareCloudTools.logDebug(CustomLoadMoreLayout.class.getSimpleName(), "ACTION_POINTER_UP pointerUpY:" + pointerUpY);
                break;
            default:
                break;
        }

        // Always hands the event on, so the children still scroll and receive clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The lookup is retried on each layout until a RecyclerView is found; after that the field
        // stays set, so the scroll listener is added only once.
        if (recyclerView == null) {
            recyclerView = getRecyclerViewFromChild();
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
            }
        }
    }

    /**
     * 设置是否有加载更多数据，以决定是否触发加载更多
     *
     * @param hasMoreData 是否有更多数据
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * 设置加载更多监听器
     *
     * @param onLoadListener 监听器
     */
    public void setOnLoadListener(LoadListener onLoadListener) {
        this.loadListener = onLoadListener;
    }

    /** Turns the list footer into the loading footer (a failed footer is switched in place). */
    public final void showLoading() {
        // Calls attach with this view's context only when the adapter implements
        // ComponentLifecycle; isFooterViewShown is left unchanged.
        if (recyclerView != null && recyclerView.getAdapter() instanceof ComponentLifecycle) {
            ((ComponentLifecycle) recyclerView.getAdapter()).attach(getContext());
        }
    }
}
