package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordManagerActivity;
import com.hihonor.hncloud.backup.ui.MultipleBackupRecordActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

/** Row clicks of the record lists: a device on the record manager page, a record on the multiple record page. */
public final class RecordClickListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final Object activity;
    public final int kind;

    public RecordClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        if (activity instanceof BackupRecordManagerActivity) {
            BackupRecordManagerActivity.jumpToDeviceDetail((BackupRecordManagerActivity) activity, position);
        } else {
            MultipleBackupRecordActivity.onRecordItemClick((MultipleBackupRecordActivity) activity, position);
        }
    }
}
