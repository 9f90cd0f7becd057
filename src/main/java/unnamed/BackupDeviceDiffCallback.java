package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.hihonor.hncloud.backup.bean.BackupDevice;

import java.util.Objects;

/**
 * Rows of the idle device list are the same item when their device ids match, and look the same
 * when what the row shows is unchanged.
 */
public final class BackupDeviceDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(((BackupDevice) oldItem).getDeviceId(), ((BackupDevice) newItem).getDeviceId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        BackupDevice a = (BackupDevice) oldItem;
        BackupDevice b = (BackupDevice) newItem;
        return Objects.equals(a.getDeviceAlias(), b.getDeviceAlias()) && Objects.equals(a.getSize(), b.getSize())
                && a.getUpdatedTime() == b.getUpdatedTime() && a.isChecked() == b.isChecked()
                && a.isCurrentDevice() == b.isCurrentDevice();
    }
}
