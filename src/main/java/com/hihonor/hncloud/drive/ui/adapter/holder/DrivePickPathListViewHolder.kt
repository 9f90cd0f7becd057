/*
 * List row used when picking a path, built on the base list holder. Only the check-state step
 * changes: the status icon is always hidden, directories show the right icon at full opacity, and
 * files are dimmed to alpha 0.38.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.databinding.ItemListDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

class DrivePickPathListViewHolder(binding: ViewBinding) :
    CloudDriveFileListViewHolder(binding) {
    lateinit var itemBinding: ItemListDriveFileBinding

    init {
        itemBinding = listBinding
    }

    override fun updateCheckState(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
        itemBinding.fileStatus.isVisible = false
        itemBinding.rightIcon.isVisible = entity.isDir
        itemBinding.root.alpha = if (entity.isDir) 1f else 0.38f
    }
}
