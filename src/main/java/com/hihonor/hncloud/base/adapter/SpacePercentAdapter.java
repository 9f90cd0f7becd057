/*
 * Adapts a list of usage details into rows that show an app's icon and label, looked up in the
 * AppInfoProvider map by each detail's app name. Each row is inflated from item_app_name_space,
 * and the card effect is turned off.
 */
package com.hihonor.hncloud.base.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.base.bean.UsageDetail;
import com.hihonor.hncloud.ui.R;

import java.util.List;

import unnamed.AppInfoProvider;
import unnamed.AppLogger;
import unnamed.ObjectUtil;

public class SpacePercentAdapter extends BaseAbsCardRvAdapter<UsageDetail, BasicViewHolder> {

    private static final String TAG = "SpacePercentAdapter";

    public SpacePercentAdapter(List<UsageDetail> mListData) {
        super(mListData);
    }

    /**
     * Every position reports group 0, so the base card adapter treats the whole list as one group.
     */
    @Override
    public int getGroupId(int position) {
        return 0;
    }

    @Override
    public boolean isCardEffectEnable() {
        return false;
    }

    @Override
    public BasicViewHolder createViewLayoutHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_app_name_space, parent, false);
        return new BasicViewHolder(inflate);
    }

    @Override
    public void bindViewLayoutHolder(@NonNull BasicViewHolder holder, int position, UsageDetail usageDetail,
        List payloads) {
        // A null item is logged, and its row is left as inflated or as last bound.
        if (ObjectUtil.isNull(usageDetail)) {
            AppLogger.debug(TAG,
                "bindViewLayoutHolder usageDetail is null");
            return;
        }
        TextView tvModuleName = (TextView) holder.getView(R.id.tv_module_name);
        ImageView ivModuleIcon = (ImageView) holder.getView(R.id.iv_module_icon);
        String appName = usageDetail.getAppName();
        setRes(appName, tvModuleName, ivModuleIcon);
    }

    private void setRes(String appName, TextView moduleName, ImageView moduleIcon) {
        // The map value is a Pair whose first element is cast to an icon resource id and second to
        // the label text; with no entry for appName, both views keep their current content.
        Pair icon = (Pair) AppInfoProvider.getAppInfoMap(mContext).get(appName);
        if (icon != null) {
            moduleIcon.setImageResource((Integer) icon.first);
            moduleName.setText((CharSequence) icon.second);
        }
    }

}
