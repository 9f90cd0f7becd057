package com.hihonor.android.support.adapter.base.listener;

import android.view.View;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;

// Stand-in for the support SDK's row click listener of BaseQuickAdapter.
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
