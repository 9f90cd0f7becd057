/*
 * Grid cell for search results, built on the base grid holder. It hides the modify time, detail,
 * status and video duration views. It also uses a tighter layout: 4dp top padding, 16dp bottom
 * padding, no top margin on the name, and 12sp text. Thumbnails sit in a 64dp square container
 * before DriveFileIconUtils loads them.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemGridDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import com.hihonor.hncloud.drive.utils.DriveFileIconUtils

class DriveSearchGridViewHolder(binding: ItemGridDriveFileBinding) :
    CloudDriveFileGridViewHolder(binding) {
    lateinit var itemBinding: ItemGridDriveFileBinding

    init {
        itemBinding = gridBinding
    }

    override fun getViewModelClass(): Class<DriveFileListViewModel> = DriveFileListViewModel::class.java

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
        itemBinding.modifyTime.isVisible = false
        itemBinding.detail.isVisible = false
    }

    override fun updateView(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
        itemBinding.status.isVisible = false
        itemBinding.videoDuration.isVisible = false
    }

    override fun bind(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
        // Runs the parent bind first, then applies the search-specific hiding and sizing so they
        // are set last.
        super.bind(entity, showCheckBox)
        updateDetails(entity)
        updateView(entity, showCheckBox)

        itemBinding.root.setPadding(
            0,
            context.resources.getDimensionPixelSize(R.dimen.cs_4_dp),
            0,
            context.resources.getDimensionPixelSize(R.dimen.cs_16_dp)
        )

        (itemBinding.fileName.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = 0
        }.let {
            itemBinding.fileName.layoutParams = it
        }
        // COMPLEX_UNIT_SP makes the 12 scale with the user's font-size setting.
        itemBinding.fileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    override fun loadThumbnail(entity: CloudDriveFileUIEntity) {
        // The container is resized on each load because holders are reused, and assigning
        // layoutParams back makes the view lay out again.
        itemBinding.gridParent.layoutParams.apply {
            width = context.resources.getDimensionPixelSize(R.dimen.cs_64_dp)
            height = context.resources.getDimensionPixelSize(R.dimen.cs_64_dp)
        }.let {
            itemBinding.gridParent.layoutParams = it
        }
        DriveFileIconUtils.loadThumbnail(
            itemBinding.root.context,
            itemBinding.icon,
            itemBinding.videoDuration,
            entity,
            true
        )
    }
}
