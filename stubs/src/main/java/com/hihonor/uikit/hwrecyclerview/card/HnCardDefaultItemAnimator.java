// Stand-in for Honor UI kit HnCardDefaultItemAnimator: the plain DefaultItemAnimator (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class HnCardDefaultItemAnimator extends DefaultItemAnimator {
    /** Orders holders by layout position, top first. */
    public static int c(RecyclerView.ViewHolder a, RecyclerView.ViewHolder b) {
        return Integer.compare(a.getLayoutPosition(), b.getLayoutPosition());
    }

    /** Orders holders by layout position, bottom first. */
    public static int d(RecyclerView.ViewHolder a, RecyclerView.ViewHolder b) {
        return Integer.compare(b.getLayoutPosition(), a.getLayoutPosition());
    }
}
