// Stand-in for Honor UI kit HnPatternHelper: ties scrolling views to the blur pattern (UI kit served by no registry).
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarHelper;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;

/**
 * The plain pattern blurs nothing, so scrolling need not be followed; binding pads the bound view below the
 * pattern's top container (as the kit does) and links the scrollbar.
 */
public final class HnPatternHelper {
    private HnPatternHelper() {
    }

    public static void bindScrollView(ScrollView view, HnBlurBasePattern pattern) {
        pattern.setPaddingForView(view);
    }

    public static void bindRecyclerView(RecyclerView view, HnBlurBasePattern pattern) {
        pattern.setPaddingForView(view);
    }

    public static void bindRecyclerView(RecyclerView view, HnBlurBasePattern pattern, HwScrollbarView scrollbar) {
        pattern.setPaddingForView(view);
        HwScrollbarHelper.bindRecyclerView(view, scrollbar);
    }

    public static void bindNestedScrollView(NestedScrollView view, HnBlurBasePattern pattern) {
        pattern.setPaddingForView(view);
    }

    public static void bindListView(ListView view, HnBlurBasePattern pattern) {
        pattern.setPaddingForView(view);
    }

    public static void bindNormalView(View view, HnBlurBasePattern pattern) {
        pattern.setPaddingForView(view);
    }

    public static void bindScrollableViews(View header, View list, HnBlurBasePattern pattern) {
        pattern.setPaddingForView(header);
        pattern.setPaddingForView(list);
    }

    /** Fast-scroll drag on a scrollbar: moves the list to the dragged ratio. */
    public static void onListFastScrollChanged(AbsListView view, int start, int end, float ratio) {
        if (view.getCount() > 0) {
            view.setSelection(Math.round(ratio * (view.getCount() - 1)));
        }
    }

    public static void onScrollViewFastScrollChanged(ScrollView view, int start, int end, float ratio) {
        View child = view.getChildAt(0);
        if (child != null) {
            view.scrollTo(0, Math.round(ratio * Math.max(0, child.getHeight() - view.getHeight())));
        }
    }

    /** A step the kit posts internally; nothing to do without blur. */
    public static void j(int arg, View view) {
    }
}
