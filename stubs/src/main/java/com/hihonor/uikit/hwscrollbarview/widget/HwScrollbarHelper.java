// Stand-in for Honor UI kit HwScrollbarHelper (UI kit served by no registry).
package com.hihonor.uikit.hwscrollbarview.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class HwScrollbarHelper {
    private HwScrollbarHelper() {
    }

    /** The plain scrollbar view draws nothing, so there is nothing to follow the list with. */
    public static void bindRecyclerView(RecyclerView view, HwScrollbarView scrollbar) {
    }
}
