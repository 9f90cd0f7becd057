package com.hihonor.hncloud.activity;

import android.content.ActivityNotFoundException;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.recommend.bean.RecommendInfoItem;

import unnamed.AppLogger;

/** A recommend row's button opens the WLAN settings. */
public final class ItemClickListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final RecommendInfoActivity activity;

    public ItemClickListener(RecommendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        RecommendInfoItem item = activity.adapter.getItem(position);
        if (item == null || item.type != RecommendInfoItem.RecommendType.CLICK_BOTTOM) {
            return;
        }
        try {
            activity.startActivity(RecommendInfoActivity.createWifiSettingsIntent());
        } catch (ActivityNotFoundException e) {
            AppLogger.e("RecommendInfoActivity", "start wifi settings error: " + e.getMessage());
        }
    }
}
