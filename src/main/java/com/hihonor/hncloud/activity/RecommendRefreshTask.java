package com.hihonor.hncloud.activity;

import android.database.Cursor;
import android.net.Uri;

import com.hihonor.hncloud.recommend.bean.RecommendInfoItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.FixedTask;
import unnamed.RecommendInfo;

/** Reads the recommendations still flagged from the recommend provider and shows them on the page. */
public final class RecommendRefreshTask extends FixedTask {
    private static final Uri URI = Uri.parse("content://com.hihonor.hncloud.recommendprovider/queryRecommendInfo");
    public final RecommendInfoActivity activity;

    public RecommendRefreshTask(RecommendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        List<RecommendInfo> infos = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(URI, null, "recommend_is_recommend_flag = ?",
                new String[]{"1"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                RecommendInfo info = new RecommendInfo();
                info.recommendId = cursor.getString(cursor.getColumnIndexOrThrow("recommend_id"));
                info.state = "1";
                infos.add(info);
            }
        }
        activity.recommendInfos = infos;
        List<RecommendInfoItem> items = RecommendInfoActivity.buildItems(activity, infos, new ArrayList<>());
        activity.runOnUiThread(() -> activity.adapter.notifyDataSetChanged(items));
    }
}
