/*
 * Binds SpaceUsage entries into a plain, non-card list where every row belongs to group 0. Each
 * row shows the entry's icon and alpha, plus a label made of the display name and the percentage.
 */
package com.hihonor.hncloud.space.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.ui.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import unnamed.BackupTypeNames;
import unnamed.AppUtils;
import unnamed.ShareCloudTools;
import unnamed.SpaceUsage;

/**
 * Lists apps with their share of displayFlag, so displayFlag must be set before rows bind.
 */
public class SpacePercentAdapter extends BaseAbsCardRvAdapter {
    public long displayFlag;

    @Override
    public final boolean isCardEffectEnable() {
        return false;
    }

    @Override
    public final int getGroupId(int position) {
        return 0;
    }

    public SpacePercentAdapter(List data) {
        super(data);
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup parent, int viewType) {
        return new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_name_space, parent, false));
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder baseVH, int position, Object data, List payloads) {
        SpaceUsage spaceUsage = (SpaceUsage) data;
        // A null entry is only logged, leaving the recycled row's views as they were.
        if (spaceUsage == null) {
            ShareCloudTools.logWarning("SpacePercentAdapter", "bindViewLayoutHolder spaceUsage is null");
            return;
        }
        TextView appName = (TextView) baseVH.getView(R.id.tv_module_name);
        ImageView appIcon = (ImageView) baseVH.getView(R.id.iv_module_icon);
        appIcon.setImageDrawable(AppCompatResources.getDrawable(mContext, spaceUsage.drawableId));
        appIcon.setAlpha(spaceUsage.alpha);
        // A BackupTypeNames resource takes precedence; unmapped app keys fall back to
        // SyncAppInfoUtil.
        Integer name = BackupTypeNames.NAME_RES_IDS.get(spaceUsage.appName);
        String appShowName = name != null ? mContext.getString(name) : SyncAppInfoUtil.getSyncAppName(mContext, spaceUsage.appName);
        double used = spaceUsage.used;
        double total = displayFlag;
        String result;
        // A zero total shows no percentage, so the label is the name followed by a space.
        if (total == 0.0) {
            result = "";
        } else {
            // Rounds to two places and strips trailing zeros. Used 25 of 200 gives 12.50, shown as
            // 12.5. Used 200 of 200 gives 100.00, stripped to 1E+2, which toPlainString prints as
            // 100.
            BigDecimal percent = BigDecimal.valueOf(used / total * 100.0).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros();
            String percentText = percent.toPlainString();
            double percentValue = percent.doubleValue();
            ShareCloudTools.logInfo("SpacePercentHelper", "calculateUsagePercentage: " + percentText + ", " + percentValue);
            // very small shares are shown as at least 0.01%
            double shownValue = Math.max(percentValue, 0.01);
            // A share that rounds to 0, such as 1 of 1,000,000, is shown as 0.01. RTL layouts put
            // the % sign first, e.g. %12.5.
            if (AppUtils.isRtlLayout()) {
                result = shownValue != 0.01 ? "%" + percentText : "%" + shownValue;
            } else {
                result = shownValue != 0.01 ? percentText + "%" : shownValue + "%";
            }
        }
        String concat = appShowName + " " + result;
        appName.setText(concat);
    }
}
