package com.hihonor.android.support.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the support SDK's quick list adapter: its rows, and the click lambdas its holders bind
// (child click b, item click d, long clicks c and f); the app sets no listener on it, so none is told.
public class BaseQuickAdapter {
    public final List<Object> data = new ArrayList<>();

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public static void b(RecyclerView.ViewHolder holder, BaseQuickAdapter adapter, View view) {
    }

    public static boolean c(RecyclerView.ViewHolder holder, BaseQuickAdapter adapter, View view) {
        return false;
    }

    public static void d(RecyclerView.ViewHolder holder, BaseQuickAdapter adapter, View view) {
    }

    public static boolean f(RecyclerView.ViewHolder holder, BaseQuickAdapter adapter, View view) {
        return false;
    }
}
