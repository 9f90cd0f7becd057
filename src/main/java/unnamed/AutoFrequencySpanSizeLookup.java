/*
 * Sets the span width of each grid cell in the backup frequency dialog from the adapter's view
 * type.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hihonor.hncloud.backup.adapter.BackupAutoFrequencyDialogAdapter;

public final class AutoFrequencySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BackupAutoFrequencyDialogAdapter adapter;

    public AutoFrequencySpanSizeLookup(BackupAutoFrequencyDialogAdapter backupAutoFrequencyDialogAdapter) {
        this.adapter = backupAutoFrequencyDialogAdapter;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // View type 0 spans 3 columns and every other type spans 1, so three type-1 items take the
        // same width as one type-0 item.
        return this.adapter.getItemViewType(position) == 0 ? 3 : 1;
    }
}
