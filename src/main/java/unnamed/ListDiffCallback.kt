package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

/** Drive list rows are the same item when their localId matches, and unchanged when all fields are equal. */
class ListDiffCallback : DiffUtil.ItemCallback<CloudDriveFileUIEntity>() {
    override fun areItemsTheSame(oldItem: CloudDriveFileUIEntity, newItem: CloudDriveFileUIEntity) = oldItem.localId == newItem.localId

    override fun areContentsTheSame(oldItem: CloudDriveFileUIEntity, newItem: CloudDriveFileUIEntity) = oldItem == newItem
}
