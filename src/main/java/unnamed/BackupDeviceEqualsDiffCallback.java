/*
 * Tells DiffUtil how to compare two BackupDevice entries. Two entries count as the same row when
 * their device ids match, and that row has unchanged contents only when the objects are fully
 * equal.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.hihonor.hncloud.backup.bean.BackupDevice;

public final class BackupDeviceEqualsDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(final Object oldItem, final Object newItem) {
        final BackupDevice backupDevice = (BackupDevice)oldItem;
        final BackupDevice backupDevice2 = (BackupDevice)newItem;
        Preconditions2.checkNotNullParameter((Object)backupDevice, "oldItem");
        Preconditions2.checkNotNullParameter((Object)backupDevice2, "newItem");
        // Called only for pairs that areItemsTheSame already matched, so a false here marks the
        // row as changed instead of removed and inserted.
        return backupDevice.equals(backupDevice2);
    }

    @Override
    public final boolean areItemsTheSame(final Object oldItem, final Object newItem) {
        final BackupDevice backupDevice = (BackupDevice)oldItem;
        final BackupDevice backupDevice2 = (BackupDevice)newItem;
        Preconditions2.checkNotNullParameter((Object)backupDevice, "oldItem");
        Preconditions2.checkNotNullParameter((Object)backupDevice2, "newItem");
        // Identity rests on the device id alone, so a device whose other fields change keeps its
        // row.
        return Preconditions2.areEqual(backupDevice.getDeviceId(), backupDevice2.getDeviceId());
    }
}
