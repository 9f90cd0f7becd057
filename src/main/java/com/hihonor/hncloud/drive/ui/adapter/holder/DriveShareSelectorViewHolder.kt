/*
 * Binds a share-space selector row like a normal file row, then fades every non-directory item to
 * 38% opacity and hides the file status view.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.view.View
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.databinding.ItemListDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

/**
 *@desc 共享空间选择列表
 */
class DriveShareSelectorViewHolder(binding: ViewBinding) :
    CloudDriveFileListViewHolder(binding) {
    var binding6: ItemListDriveFileBinding = binding as ItemListDriveFileBinding
    override fun bind(entity: CloudDriveFileUIEntity, isChecked: Boolean) {
        super.bind(entity, isChecked)

        binding6.itemLayout.alpha = if (entity.isDir) 1f else 0.38f
        binding6.fileStatus.visibility = View.GONE
    }
}
