package com.hihonor.hncloud.recommend;

import android.view.View;

/** A recommend row's close button: the adapter's close listener gets the row. */
public final class RecommendCloseClickListener implements View.OnClickListener {
    public final RecommendListAdapter adapter;
    public final int position;

    public RecommendCloseClickListener(RecommendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.closeItemClickListener != null) {
            adapter.closeItemClickListener.onCloseItemClick(position);
        }
    }
}
