package com.hihonor.hncloud.base.loadpage.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurTopContainer;

import java.util.HashMap;

import unnamed.PageCallback;
import unnamed.SuccessCallback;

/**
 * Holds the content and shows one page at a time: the content or the page registered for a status.
 */
public class LoadLayout extends FrameLayout {
    public Context hostContext;
    public final HashMap<Class, PageCallback> callbacks = new HashMap<>();
    public PageCallback current;
    public HnBlurTopContainer blurTopContainer;

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupSuccessLayout(PageCallback success) {
        callbacks.put(success.getClass(), success);
        showCallback(success.getClass());
    }

    /** Status pages start below the blur title bar. */
    public void setHnBlurTopContainer(HnBlurTopContainer container) {
        blurTopContainer = container;
    }

    public void showStatus(Class cls) {
        showCallback(cls);
    }

    public void showCallback(Class cls) {
        PageCallback next = callbacks.get(cls);
        if (next == null || next == current) {
            return;
        }
        if (current != null) {
            current.onDetach();
        }
        removeAllViews();
        // The content stays in the layout under a status page, hidden, so its views are still found and filled.
        for (PageCallback page : callbacks.values()) {
            if (page instanceof SuccessCallback) {
                page.getView().setVisibility(page == next ? VISIBLE : GONE);
                if (page != next) {
                    addView(page.getView());
                }
            }
        }
        View view = next.getView();
        if (blurTopContainer != null && !(next instanceof SuccessCallback)) {
            view.setPadding(view.getPaddingLeft(), blurTopContainer.getHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        current = next;
        next.onAttach(view);
    }

    public Enum getPageStatus() {
        return current == null ? null : current.status;
    }
}
