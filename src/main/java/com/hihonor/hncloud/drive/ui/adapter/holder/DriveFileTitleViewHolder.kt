/*
 * Title row holder for the drive file list: bind shows the entity's title string from its resource
 * id, and every other update hook does nothing.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.databinding.ItemDriveTitleBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import unnamed.CommonUtils2

class DriveFileTitleViewHolder(binding: ViewBinding) :
    CloudDriveFileBaseViewHolder<ItemDriveTitleBinding, DriveFileListViewModel>(binding) {
    /** The title row's binding, the one the holder is created with; bind reads it. */
    lateinit var binding3: ItemDriveTitleBinding

    init {
        // The cast throws if the holder is created with any other binding type.
        binding3 = binding as ItemDriveTitleBinding
    }

    override fun getViewModelClass(): Class<DriveFileListViewModel> {
        return DriveFileListViewModel::class.java
    }

    override fun updateName(entity: CloudDriveFileUIEntity) {
    }

    override fun bind(entity: CloudDriveFileUIEntity, isStatusInvalid: Boolean) {
        // When titleId is null the text is left unchanged, so a recycled holder keeps the title it
        // showed before.
        if (entity.titleId != null) {
            binding3.titleText.text = CommonUtils2.getStringById(context, entity!!.titleId!!)
        }
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
    }

    override fun updateCheckState(entity: CloudDriveFileUIEntity, check: Boolean) {
    }

    override fun updateView(entity: CloudDriveFileUIEntity, recyclerViewHasCall: Boolean) {
    }
}
