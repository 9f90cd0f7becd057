/*
 * Scroll view that always registers its own BlurScrollChangeListener, built with a reference to
 * this view, as the base class's scroll-change listener. Both setters store the caller's listener
 * in a separate field and re-register blurScrollListener in its place.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

import unnamed.BlurScrollChangeListener;

/**
 * 创建模糊需要设置ScrollChangeListener，因此对这个Listener进行了二次封装；
 */
public class ScrollViewForBlur extends HwScrollView {
    public final BlurScrollChangeListener blurScrollListener = new BlurScrollChangeListener(this);
    /**
     * Listener given through the overridden setOnScrollChangeListener; it is held here rather than
     * registered.
     */
    public OnScrollChangeListener scrollChangeListener;
    /**
     * Listener given through setUsersOnScrollChangeListener, held the same way.
     */
    public OnScrollChangeListener usersScrollChangeListener;

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        // 真正使用的是blurScrollListener
        this.scrollChangeListener = l;
        super.setOnScrollChangeListener(blurScrollListener);
    }

    public void setUsersOnScrollChangeListener(OnScrollChangeListener l) {
        this.usersScrollChangeListener = l;
        super.setOnScrollChangeListener(blurScrollListener);
    }


    public ScrollViewForBlur(@NonNull Context context) {
        super(context);
    }

    public ScrollViewForBlur(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewForBlur(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
