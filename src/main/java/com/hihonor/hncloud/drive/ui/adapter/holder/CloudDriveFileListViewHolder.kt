/*
 * Fills a list row for one Drive file or folder. bind loads the icon through loadGridThumbnail,
 * then sets the name, the checkbox and status state, and the detail line. Unlike the grid cell, a
 * file keeps its sync-status icon visible in select mode. Outside select mode, folders show
 * rightIcon in place of the status icon. The detail line joins the modify time and the size with "
 * - " into one text. File names are shortened to the content width from extraData.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.view.View

import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.drive.databinding.ItemListDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import com.hihonor.hncloud.drive.utils.DriveFileIconUtils

import unnamed.AppUtils
import unnamed.CloudDriveUtils
import unnamed.CommonUtils2
import unnamed.CryptoUtils2
import unnamed.FileListExtra
import unnamed.StringUtils2
import unnamed.DriveViewUtils

/**
 * ViewHolder for list mode in Drive list
 */
open class CloudDriveFileListViewHolder(
    binding: ViewBinding
) : CloudDriveFileBaseViewHolder<ItemListDriveFileBinding, DriveFileListViewModel>(binding) {

    override fun getViewModelClass(): Class<DriveFileListViewModel> =
        DriveFileListViewModel::class.java
    /**
     * Holds the same binding cast once to the list type, and is assigned in init. The update
     * methods read views through it, so it is set before any of them can run.
     */
    lateinit var listBinding: ItemListDriveFileBinding

    init {
        listBinding = binding as ItemListDriveFileBinding
    }

    /**
     * Calls the two updateView steps directly rather than through updateView, so the result is the
     * same as name followed by updateView.
     */
    override fun bind(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        val binding = binding as ItemListDriveFileBinding?
        val context = binding!!.root.context
        DriveFileIconUtils.loadGridThumbnail(
            context, entity, binding.icon, binding.iconFrame,
            binding.videoPlay
        )
        updateName(entity)
        updateCheckState(entity, selectMode)
        updateDetails(entity)
    }

    override fun updateCheckState(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        val binding = listBinding
        val checkBox = binding.checkBox
        val rightIcon = binding.rightIcon
        val status = binding.fileStatus

        // Visibility
        if (selectMode) {
            checkBox.visibility = View.VISIBLE
            rightIcon.visibility = View.GONE
            checkBox.setChecked(entity!!.isChecked, false)
            // Only show status for files
            if (entity.isDir) {
                status.visibility = View.GONE
            } else {
                status.visibility = View.VISIBLE
                status.setImageResource(
                    CloudDriveUtils.getSyncStatusIcon(
                        entity.fileStatus,
                        true
                    )
                )
            }
        } else {
            // Outside select mode the box is hidden and unchecked. Then either rightIcon (folders)
            // or the status icon (files) is shown, never both.
            checkBox.visibility = View.GONE
            checkBox.setChecked(false, false)
            if (entity!!.isDir) {
                rightIcon.visibility = View.VISIBLE
                // Only show status for files
                status.visibility = View.GONE
            } else {
                rightIcon.visibility = View.GONE
                // Only show status for files
                status.visibility = View.VISIBLE
                status.setImageResource(
                    CloudDriveUtils.getSyncStatusIcon(
                        entity.fileStatus, true
                    )
                )
            }
        }
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
        val details = CloudDriveUtils.getFileStatusText(context, entity)
        val binding = listBinding
        // Folders and files with empty status text get the relative modify time, then " - ", then
        // the size description. In RTL layouts only the time part is wrapped by getRtlString. Any
        // other file shows its status text alone.
        binding.detail.text = if ((entity!!.isDir || details.length <= 0)) if (AppUtils.isRtlLayout()) StringUtils2.concat(
            CommonUtils2.getRtlString(
                context,
                CryptoUtils2.formatRelativeTime(context, entity.modifyTime)
            ),
            " - ",
            CloudDriveUtils.getFileSizeDescription(context, entity, true)
        ) else StringUtils2.concat(
            CryptoUtils2.formatRelativeTime(
                context, entity.modifyTime
            ), " - ", CloudDriveUtils.getFileSizeDescription(context, entity, true)
        ) else details
    }

    override fun updateName(entity: CloudDriveFileUIEntity) {
        val binding = listBinding
        if (entity!!.isDir) {
            binding.fileName.text = entity.fileName
        } else {
            // Uses getContentWidth, where the grid holder uses getItemWidth. A null width is
            // passed when extraData is unset.
            binding.fileName.text = DriveViewUtils.ellipsize(
                context,
                binding.fileName,
                entity.fileName,
                if (extraData != null) (extraData as FileListExtra?)!!.getContentWidth() else null
            )
        }
    }

    /**
     * Final, so list subclasses can only change the two steps it runs, not their order.
     */
    final override fun updateView(entity: CloudDriveFileUIEntity, selectMode: Boolean) {
        updateCheckState(entity, selectMode)
        updateDetails(entity)
    }
}
