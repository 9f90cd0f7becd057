package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Rows of the delete-data list are the same item when their app ids match.
 */
public final class BackupDeleteDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((AppDeleteEntity) oldItem).appId.equals(((AppDeleteEntity) newItem).appId);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        AppDeleteEntity a = (AppDeleteEntity) oldItem;
        AppDeleteEntity b = (AppDeleteEntity) newItem;
        return a.appName.equals(b.appName) && a.appSize.equals(b.appSize);
    }
}
