/*
 * Footer row holder for the drive file list: it names its view model class and leaves every update
 * hook empty, so the row shows only what its layout inflates.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.databinding.ItemDriveFooterBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel

class DriveFooterViewHolder(binding: ViewBinding) :
    CloudDriveFileBaseViewHolder<ItemDriveFooterBinding, DriveFileListViewModel>(binding) {
    override fun getViewModelClass(): Class<DriveFileListViewModel> {
        return DriveFileListViewModel::class.java
    }

    /**
     * No-op, like the other update hooks below; the footer binds no entity data.
     */
    override fun updateName(entity: CloudDriveFileUIEntity) {
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
    }

    override fun updateCheckState(entity: CloudDriveFileUIEntity, check: Boolean) {
    }

    override fun updateView(entity: CloudDriveFileUIEntity, recyclerViewHasCall: Boolean) {
    }
}
