package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same app when appId matches; any other change rebinds the whole row. */
class SyncItemDiffCallback : DiffUtil.ItemCallback<SyncItem>() {
    override fun areItemsTheSame(oldItem: SyncItem, newItem: SyncItem): Boolean = oldItem.appId == newItem.appId

    override fun areContentsTheSame(oldItem: SyncItem, newItem: SyncItem): Boolean = oldItem == newItem
}
