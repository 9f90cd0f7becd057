package com.hihonor.android.support.adapter.base.module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Stand-in for the support SDK's list load-more module; the app builds none, so its footer click (a),
// load request (b) and screen-fill checks (c, d) have nothing to load here.
public class BaseLoadMoreModule {
    public static void a(BaseLoadMoreModule module, View view) {
    }

    public static void b(BaseLoadMoreModule module) {
    }

    public static void c(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule module) {
    }

    public static void d(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule module) {
    }
}
