/*
 * Lists BackupRecord items as rows titled with each record's update time, formatted by DateUtils
 * for the current locale. All rows are in group 0, and dividers have a 24dp inset on both sides.
 */
package com.hihonor.hncloud.backup.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.PaymentUtils;
import unnamed.TimeUtil;

public class MultipleBackupRecordAdapter extends BaseAbsCardRvAdapter {
    public MultipleBackupRecordAdapter(List<BackupRecord> list) {
        super(list);
    }

    @Override
    public final void bindViewLayoutHolder(BasicViewHolder basicViewHolder, int i, Object obj, List list) {
        // The update time is stored as a string of epoch milliseconds. A value that is not numeric
        // throws NumberFormatException during binding.
        long updatedTime = Long.parseLong(((BackupRecord) obj).getUpdatedTime());
        SimpleDateFormat dateFormat = TimeUtil.dateFormat;
        // The flag mask passed to DateUtils.formatDateTime decides which date and time fields
        // appear in the title.
        basicViewHolder.setText(R.id.hwlistpattern_title, DateUtils.formatDateTime(this.mContext, updatedTime, 524309));
    }

    @Override
    public final boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public final BasicViewHolder createViewLayoutHolder(ViewGroup viewGroup, int i) {
        return new BasicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multiple_backup_record, viewGroup, false));
    }

    @Override
    public final int getGroupId(int i) {
        // Every record row is in the same group, 0.
        return 0;
    }

    @Override
    public final int getDividerPaddingStart(int i) {
        // Returns -1 past the end of the list; otherwise the start and end insets are both 24dp.
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }

    @Override
    public final int getDividerPaddingEnd(int i) {
        if (i >= this.mDataList.size()) {
            return -1;
        }
        return PaymentUtils.dpToPx(this.mContext, 24.0f);
    }
}
