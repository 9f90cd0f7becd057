/*
 * Card-style RecyclerView adapter that lists AppSizeBean rows. Each row's secondary text is chosen
 * by the bean's type and by whether its appName is empty. getItemViewType and
 * createViewLayoutHolder together pick a gallery layout for rows of type 2 or 3 that have an empty
 * appName, and the standard app-data layout for every other row. The bind step fills whichever
 * layout was created.
 */
package com.hihonor.hncloud.space.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.data.AppSizeBean;

import java.util.List;

import unnamed.ByteUtil;
import unnamed.FileUtilsCore;
import unnamed.LogUtil2;
import unnamed.PaymentUtils;

public class AppDataRvAdapter extends BaseAbsCardRvAdapter<AppSizeBean, BasicViewHolder> {
    public AppDataRvAdapter(List<AppSizeBean> list) {
        super(list);
    }

    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int i, AppSizeBean appSizeBean, List list) {
        String string;
        AppSizeBean bean = appSizeBean;
        int appNameId = R.id.tv_appName;
        basicViewHolder.setText(appNameId, bean.getName());
        ((TextView) basicViewHolder.getView(appNameId)).setMaxWidth((((PaymentUtils.getScreenWidth(this.mContext) - (PaymentUtils.getScreenWidth(this.mContext) / 3)) - this.mContext.getResources().getDimensionPixelSize(R.dimen.padding_xl)) - this.mContext.getResources().getDimensionPixelSize(R.dimen.padding_m)) - this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_16_dp));
        int type = bean.getType();
        if (type == 0) {
            if (FileUtilsCore.isEmpty(bean.getAppName())) {
                string = ByteUtil.getSpace2(this.mContext, bean.getAppSpace());
            } else {
                string = this.mContext.getResources().getQuantityString(R.plurals.unit_item, bean.getAppAmount().intValue(), bean.getAppAmount()) + "，" + ByteUtil.getSpace2(this.mContext, bean.getAppSpace().longValue());
            }
        } else if (type == 1) {
            if (FileUtilsCore.isEmpty(bean.getAppName())) {
                string = ByteUtil.getSpace2(this.mContext, bean.getRecycleSpace());
            } else {
                string = this.mContext.getResources().getQuantityString(R.plurals.unit_item, bean.getRecycleAmount().intValue(), bean.getRecycleAmount()) + "，" + ByteUtil.getSpace2(this.mContext, bean.getRecycleSpace().longValue());
            }
        } else if (type == 2) {
            if (FileUtilsCore.isEmpty(bean.getAppName())) {
                // The plural quantity is 1 only when the count is exactly 1; any other count,
                // including 0, uses quantity 2.
                string = this.mContext.getResources().getQuantityString(R.plurals.sync_gallery_data_info, bean.getRecycleAmount().longValue() == 1 ? 1 : 2, String.valueOf(bean.getRecycleAmount()), ByteUtil.getSpace2(this.mContext, bean.getRecycleSpace().longValue()));
                // This branch runs exactly for the rows that getItemViewType gives view type 2, so
                // the label is only ever made visible in the gallery layout.
                basicViewHolder.setVisibility(R.id.current_vip_label, 0);
            } else {
                string = "";
            }
        } else if (type == 3) {
            if (FileUtilsCore.isEmpty(bean.getAppName())) {
                string = this.mContext.getResources().getQuantityString(R.plurals.sync_gallery_data_info, bean.getRecycleAmount().longValue() == 1 ? 1 : 2, String.valueOf(bean.getRecycleAmount()), ByteUtil.getSpace2(this.mContext, bean.getRecycleSpace().longValue()));
                basicViewHolder.setVisibility(R.id.current_vip_label, 0);
            } else {
                string = "";
            }
        } else if (type == 4) {
            if (FileUtilsCore.isEmpty(bean.getAppName())) {
                string = ByteUtil.getSpace2(this.mContext, bean.getAppSpace());
            } else {
                basicViewHolder.setText(appNameId, this.mContext.getString(R.string.home_cloud_detail_title));
                string = "";
            }
        } else if (type == 5) {
            basicViewHolder.setText(appNameId, this.mContext.getString(R.string.recent_delete));
            string = this.mContext.getResources().getQuantityString(R.plurals.unit_item, bean.getRecycleAmount().longValue() != 1 ? 2 : 1, bean.getRecycleAmount());
        } else {
            string = "";
        }
        basicViewHolder.setText(R.id.tv_appSize, string);
        // The divider is set both ways because holders are recycled. The last row hides it and
        // every other row shows it.
        if (i == getItemCount() - 1) {
            basicViewHolder.getView(R.id.app_devider).setVisibility(8);
        } else {
            basicViewHolder.getView(R.id.app_devider).setVisibility(0);
        }
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int i) {
        LogUtil2.logValue(i, "createViewLayoutHolder viewType = ", "AppDataRvAdapter");
        // View type 2 inflates the gallery recover layout that contains current_vip_label; every
        // other type uses the standard row layout.
        return i == 2 ? new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_gallery_recover_detail, viewGroup, false)) : new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_appdata_detial, viewGroup, false));
    }

    @Override
    public final int getDividerPaddingEnd(int i) {
        // Out-of-range positions return -1; every real row gets 24 dp of padding on both sides.
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }

    @Override
    public final int getDividerPaddingStart(int i) {
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }

    @Override
    public final int getGroupId(int i) {
        // All rows report the same group, 1.
        return 1;
    }

    @Override
    public final int getItemViewType(int i) {
        List<AppSizeBean> list = this.mDataList;
        // A null list or an out-of-range position is logged and falls back to view type 0.
        if (list == null || i < 0 || i >= list.size()) {
            LogUtil2.logValue(i, "exception position : ", "AppDataRvAdapter");
            return 0;
        }
        LogUtil2.logValue(i, "position : ", "AppDataRvAdapter");
        // Returns 2 only when appName is empty and the type is 2 or 3; every other row is 0.
        return (!FileUtilsCore.isEmpty(this.mDataList.get(i).getAppName()) || !(this.mDataList.get(i).getType() == 2 || this.mDataList.get(i).getType() == 3)) ? 0 : 2;
    }
}
