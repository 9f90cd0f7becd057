/*
 * Card-style RecyclerView adapter that lists per-app cloud usage. Each row shows the bean's name,
 * its formatted space and an icon looked up by appName.
 */
package com.hihonor.hncloud.space.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.data.AppSizeBean;

import java.util.List;

import unnamed.ByteUtil;
import unnamed.PaymentUtils;

public class AppDataSizeRvAdapter extends BaseAbsCardRvAdapter<AppSizeBean, BasicViewHolder> {
    public AppDataSizeRvAdapter(List<AppSizeBean> list) {
        super(list);
    }

    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int i, AppSizeBean appSizeBean, List list) {
        AppSizeBean bean = appSizeBean;
        basicViewHolder.setText(R.id.tv_appName, bean.getName());
        // The count view in this layout is always hidden; rows show only the name and size.
        basicViewHolder.getView(R.id.tv_appCount).setVisibility(8);
        basicViewHolder.setText(R.id.tv_appSize, ByteUtil.getSpace2(this.mContext, bean.getSpace()));
        SyncAppInfoUtil.loadSyncAppIcon(this.mContext, bean.getAppName(), (ImageView) basicViewHolder.getView(R.id.img_appIcon));
        // Both divider states are set because holders are reused. Only the last row hides the
        // divider.
        if (i == getItemCount() - 1) {
            basicViewHolder.getView(R.id.app_devider).setVisibility(8);
        } else {
            basicViewHolder.getView(R.id.app_devider).setVisibility(0);
        }
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int i) {
        return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_appdatasize, viewGroup, false));
    }

    @Override
    public final int getDividerPaddingEnd(int i) {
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
        // The divider starts at the cs_80_dp dimension and ends 24 dp from the edge. Out-of-range
        // positions return -1.
        return this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_80_dp);
    }

    @Override
    public final int getGroupId(int i) {
        return 1;
    }

    @Override
    public final long getItemId(int i) {
        // The row id is derived from the app name's hashCode, so a row keeps the same id across
        // rebinds as long as its appName is unchanged.
        return this.mDataList.get(i).getAppName().hashCode();
    }
}
