package unnamed

import androidx.recyclerview.widget.DiffUtil

/** File type rows are the same when their mime type matches. */
class FileTypeDiffCallback : DiffUtil.ItemCallback<FileTypeOption>() {
    override fun areItemsTheSame(oldItem: FileTypeOption, newItem: FileTypeOption): Boolean = oldItem.mimeType == newItem.mimeType

    override fun areContentsTheSame(oldItem: FileTypeOption, newItem: FileTypeOption): Boolean = oldItem == newItem
}
