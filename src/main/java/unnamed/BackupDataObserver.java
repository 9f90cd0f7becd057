/*
 * Forwards each LiveData value to a static update method of the record manager activity, with kind
 * choosing both the cast and the target.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.ui.BackupRecordManagerActivity;
import com.hihonor.hncloud.base.bean.UpgradeBean;

/** Record manager page data: kind 0 the device list state, any other kind the cloud usage. */
public final class BackupDataObserver implements Observer<Object> {
    public final BackupRecordManagerActivity activity;
    public final int kind;

    public BackupDataObserver(BackupRecordManagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            // The casts are unchecked, so an observer whose kind does not match the observed data
            // throws ClassCastException on the first change.
            BackupRecordManagerActivity.updateDeviceList(activity, (BackupDeviceStatus) value);
        } else {
            BackupRecordManagerActivity.updateUsage(activity, (UpgradeBean) value);
        }
    }
}
