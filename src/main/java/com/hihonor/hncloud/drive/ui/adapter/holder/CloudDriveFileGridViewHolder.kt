/*
 * Fills a grid cell for one Drive file or folder: bind loads the thumbnail, then sets the name,
 * then calls updateView to set the checkbox or status icon and the detail text. In select mode the
 * checkbox replaces the sync-status icon. Outside select mode, folders show neither the checkbox
 * nor the status icon, and files show only their sync status. File names are shortened to the item
 * width carried in extraData when it is set.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.view.View

import com.hihonor.hncloud.drive.databinding.ItemGridDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import com.hihonor.hncloud.drive.utils.DriveFileIconUtils

import unnamed.AppUtils
import unnamed.CloudDriveUtils
import unnamed.CommonUtils2
import unnamed.CryptoUtils2
import unnamed.FileListExtra
import unnamed.DriveViewUtils

/**
 * ViewHolder for grid mode in Drive list
 */
open class CloudDriveFileGridViewHolder(
    @JvmField val gridBinding: ItemGridDriveFileBinding
) : CloudDriveFileBaseViewHolder<ItemGridDriveFileBinding, DriveFileListViewModel>(
    gridBinding
) {

    override fun getViewModelClass(): Class<DriveFileListViewModel> =
        DriveFileListViewModel::class.java

    override fun bind(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        loadThumbnail(entity)
        updateName(entity)
        updateView(entity, selectMode)
    }

    /**
     * Final, so subclasses cannot change which of checkBox and status is visible in the grid.
     */
    final override fun updateCheckState(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        val binding = gridBinding
        val checkBox = binding.checkBox
        val status = binding.status
        // Visibility
        if (selectMode) {
            checkBox.visibility = View.VISIBLE
            status.visibility = View.GONE
            checkBox.isChecked = entity!!.isChecked
        } else {
            // Clearing the tick while hiding the box means a reused holder carries no leftover
            // checked state into normal mode.
            checkBox.visibility = View.GONE
            checkBox.isChecked = false
            if (entity!!.isDir) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
                status.setImageResource(
                    CloudDriveUtils.getSyncStatusIcon(
                        entity.fileStatus,
                        false
                    )
                )
            }
        }
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
        val details = CloudDriveUtils.getFileStatusText(context, entity)
        val binding = gridBinding
        // Folders, and files whose status text is empty, show the relative modify time plus a size
        // description. Any other file hides the modify time and shows its status text in the
        // detail line instead.
        if (entity!!.isDir || details.isEmpty()) {
            binding.modifyTime.visibility = View.VISIBLE
            // In right-to-left layouts the formatted time is passed through getRtlString and
            // turned into a String; otherwise it is used as formatted.
            binding.modifyTime.text = if (AppUtils.isRtlLayout()) CommonUtils2.getRtlString(
                context,
                CryptoUtils2.formatRelativeTime(
                    context,
                    entity.modifyTime
                )
            ).toString() else CryptoUtils2.formatRelativeTime(
                context,
                entity.modifyTime
            )

            binding.detail.text =
                CloudDriveUtils.getFileSizeDescription(context, entity, false)
        } else {
            binding.modifyTime.visibility = View.GONE
            // File status description
            binding.detail.text = details
        }
    }

    final override fun updateName(entity: CloudDriveFileUIEntity) {
        val binding = gridBinding
        if (entity!!.isDir) {
            binding.fileName.text = entity.fileName
        } else {
            // Only file names are ellipsized. The width argument is null when extraData is unset,
            // and otherwise comes from FileListExtra.getItemWidth, so extraData must be a
            // FileListExtra if it is set.
            binding.fileName.text = DriveViewUtils.ellipsize(
                context,
                binding.fileName,
                entity.fileName,
                if (extraData != null) (extraData as FileListExtra?)!!.getItemWidth() else null
            )
        }
    }

    /**
     * Refreshes only the selection state and the details, leaving the thumbnail and name as bind
     * set them.
     */
    override fun updateView(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        updateCheckState(entity, selectMode)
        updateDetails(entity)
    }

    /**
     * Load thumbnail and video duration
     */
    open fun loadThumbnail(entity: CloudDriveFileUIEntity) {
        // Takes the context from the binding's root view, not from the holder's context property
        // that the other methods use.
        val binding = binding as ItemGridDriveFileBinding?
        val context = binding!!.root.context
        DriveFileIconUtils.loadThumbnail(
            context, binding.icon,
            binding.videoDuration, entity, false
        )
    }
}
