/*
 * Binds a list of BackupDevice items into rows that show the device icon, alias, current-device
 * tag, last-update text and total backup size. All rows share group 0 and fixed divider insets.
 */
package com.hihonor.hncloud.backup.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;

import java.util.List;

import unnamed.ByteUtil;
import unnamed.CloudGroupManager;
import unnamed.FileSupport;
import unnamed.PaymentUtils;

public class BackupRecordHomeAdapter extends BaseAbsCardRvAdapter {
    public BackupRecordHomeAdapter(List<BackupDevice> list) {
        super(list);
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int i, Object obj, List list) {
        BackupDevice backupDevice = (BackupDevice) obj;
        CloudGroupManager.loadImage((ImageView) basicViewHolder.getView(R.id.iv_device_icon), backupDevice.getDeviceImageUrl(), backupDevice.getDeviceResId());
        // When the alias is empty, the name is set to a single space and the current-device tag's
        // visibility is not changed. The tag is only set in the branch where an alias exists.
        if (TextUtils.isEmpty(backupDevice.getDeviceAlias())) {
            basicViewHolder.setText(R.id.tv_backup_device_name, " ");
        } else {
            basicViewHolder.setText(R.id.tv_backup_device_name, backupDevice.getDeviceAlias());
            basicViewHolder.setVisibility(R.id.current_device_tag, backupDevice.isCurrentDevice() ? 0 : 8);
        }
        // The current time is taken at each bind, so the update text is relative to the moment the
        // row was bound.
        basicViewHolder.setText(R.id.tv_backup_time, FileSupport.getSyncStatusText(this.mContext, System.currentTimeMillis(), backupDevice.getUpdatedTime(), false));
        // The size is kept as a string and parsed here. A value that is not numeric throws
        // NumberFormatException during binding.
        basicViewHolder.setText(R.id.tv_backup_data_size, this.mContext.getString(R.string.backup_detail_total_size_append, ByteUtil.getSpace2(this.mContext, Long.parseLong(backupDevice.getSize()))));
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int i) {
        return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.backup_record_item, viewGroup, false));
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getGroupId(int i) {
        // Every device row is in the same group, 0.
        return 0;
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getDividerPaddingStart(int i) {
        // Returns -1 past the end of the list; otherwise the start inset is 76dp.
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return this.mContext.getResources().getDimensionPixelSize(R.dimen.cs_76_dp);
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
    public final int getDividerPaddingEnd(int i) {
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }
}
