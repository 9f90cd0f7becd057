/*
 * Shows not-uploaded files as read-only rows: the check-state step ignores isChecked, hides the
 * checkbox, right icon and right layout, sets the content's start margin from the cs_12_dp
 * resource and disables the row; the detail line reads relative modify time, a dash, then the
 * formatted size.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemListDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import unnamed.ByteUtil
import unnamed.CryptoUtils2

class DriveUnUploadViewHolder(binding: ViewBinding) :
    CloudDriveFileListViewHolder(binding) {
    var binding7: ItemListDriveFileBinding = binding as ItemListDriveFileBinding
    override fun updateCheckState(entity: CloudDriveFileUIEntity, isChecked: Boolean) {
        binding7.checkBox.visibility = View.GONE
        binding7.rightIcon.visibility = View.GONE
        binding7.rightLayout.visibility = View.GONE
        binding7.contentLayout.apply {
            // The cast assumes contentLayout sits in a LinearLayout; reassigning layoutParams
            // afterwards is what makes the view lay out again with the new margins.
            val params = this.layoutParams as LinearLayout.LayoutParams
            params.marginStart = binding7.root.context.resources.getDimensionPixelSize(R.dimen.cs_12_dp)
            params.marginEnd = 0
            layoutParams = params
        }
        binding7.root.isEnabled = false
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
        binding7.detail.text = "${
            CryptoUtils2.formatRelativeTime(
                context,
                entity.modifyTime
            )
        } - ${ByteUtil.formatSizeGbMb(entity.fileSize)}"
    }
}
