package com.hihonor.hncloud.drive.ui.adapter.holder

import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.drive.databinding.ItemDriveEmptyBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel

/**
 * Empty view holder for the Drive file list
 */
class DriveEmptyViewHolder(binding: ViewBinding) :
    CloudDriveFileBaseViewHolder<ItemDriveEmptyBinding, DriveFileListViewModel>(binding) {

    override fun getViewModelClass(): Class<DriveFileListViewModel> =
        DriveFileListViewModel::class.java

    override fun updateCheckState(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        // No Checkbox mode
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
        // No details mode
    }

    override fun updateName(entity: CloudDriveFileUIEntity) {
        // No name mode
    }

    /**
     * Select mode changes nothing here, so the row looks the same in both modes.
     */
    override fun updateView(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        // No update mode
    }

}
