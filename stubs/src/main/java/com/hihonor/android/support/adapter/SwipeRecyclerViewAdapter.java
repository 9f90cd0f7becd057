package com.hihonor.android.support.adapter;

import android.view.View;

// Stand-in for the support SDK's swipe list adapter; only its item click hand-off is referenced.
public class SwipeRecyclerViewAdapter {
    public static class SimpleViewHolder {
    }

    public static void b(SwipeRecyclerViewAdapter adapter, SimpleViewHolder holder, Long id, View view) {
    }
}
