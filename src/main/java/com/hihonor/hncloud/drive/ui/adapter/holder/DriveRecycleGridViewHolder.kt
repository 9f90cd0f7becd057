/*
 * Grid cell for the recycle bin. bind picks a fallback icon from fileCategory, loads the thumbnail
 * with Glide, then fills the name, details and check state in turn. The check-state step also
 * shows how long ago the item was modified, as a plural string clamped to 0..30 days, hidden while
 * checkboxes are shown. updateView does nothing here.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemGridCloudDriveRecycleBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import unnamed.CommonUtils2
import unnamed.TimeUtil
import java.util.concurrent.TimeUnit

class DriveRecycleGridViewHolder(binding: ViewBinding) :
    CloudDriveFileBaseViewHolder<ItemGridCloudDriveRecycleBinding, DriveFileListViewModel>(binding) {

    override fun bind(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
        // Only categories 1, 2, 4 and 7 have their own icon, and every other value falls back to
        // the document icon.
        val icon = when (entity.fileCategory) {
            1 -> {
                R.drawable.hidisk_icon_picture_grid_local
            }

            2 -> {
                R.drawable.hidisk_icon_music
            }

            4 -> {
                R.drawable.hidisk_icon_video
            }

            7 -> {
                R.drawable.hidisk_icon_folder_has_file
            }

            else -> {
                R.drawable.hidisk_icon_doc
            }
        }
        // The same icon is both placeholder and error image, so while loading, or when
        // thumbnailPath fails, the cell shows the category icon.
        Glide.with(binding.root.context).load(entity.thumbnailPath).placeholder(icon).error(icon)
            .into(binding4.icon)
        updateName(entity)
        updateDetails(entity)
        updateCheckState(entity, showCheckBox)
    }

    lateinit var binding4: ItemGridCloudDriveRecycleBinding

    override fun getViewModelClass(): Class<DriveFileListViewModel> = DriveFileListViewModel::class.java

    override fun updateName(entity: CloudDriveFileUIEntity) {
        binding4.fileName.text = entity.fileName
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
        binding4.modifyTime.text = TimeUtil.formatYMD(entity.modifyTime)
        binding4.detail.text = entity.detail
    }

    override fun updateView(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {

    }

    override fun updateCheckState(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
        // INVISIBLE rather than GONE keeps the checkbox's space, so the layout does not shift when
        // selection mode toggles.
        binding4.checkBox.visibility = if (showCheckBox) View.VISIBLE else View.INVISIBLE
        binding4.checkBox.isChecked = entity.isChecked
        // Days since modification, clamped to 0..30
        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - entity.modifyTime).let {
            when {
                it > 30 -> 30L
                it < 0 -> 0L
                else -> it
            }
        }
        val rscId = R.plurals.drive_days_ago
        binding4.daysAgo.text = CommonUtils2.getQuantityStringById(
            context, rscId, days.toInt()
        )
        // The days-ago label and the checkbox are never shown together.
        binding4.daysAgo.isVisible = !showCheckBox
    }
}
