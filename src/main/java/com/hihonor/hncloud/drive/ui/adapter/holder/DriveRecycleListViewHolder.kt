/*
 * List row for the recycle bin, reusing the base list layout. Its check-state, name and details
 * steps are final, so subclasses cannot change them. The details step adds a plural string for the
 * days left in a 30-day window. In selection mode the checkbox replaces that expiry text, and
 * directories never show a sync-status icon.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.view.View
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemListDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import unnamed.CloudDriveUtils
import unnamed.CommonUtils2
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

open class DriveRecycleListViewHolder(binding: ViewBinding) :
    CloudDriveFileListViewHolder(binding) {
    lateinit var itemBinding: ItemListDriveFileBinding

    init {
        itemBinding = listBinding
    }

    /**
     * With checkboxes shown, the expiry text is INVISIBLE so its space is kept. Otherwise the
     * checkbox is GONE and also reset to unchecked, so a recycled row shows no stale check.
     */
    final override fun updateCheckState(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
        if (showCheckBox) {
            itemBinding.checkBox.apply {
                visibility = View.VISIBLE
                setChecked(entity.isChecked, false)
            }
            itemBinding.recycleExpireTime.visibility = View.INVISIBLE
        } else {
            itemBinding.checkBox.apply {
                visibility = View.GONE
                setChecked(false, false)
            }
            itemBinding.recycleExpireTime.visibility = View.VISIBLE
        }
        if (entity.isDir) {
            itemBinding.fileStatus.visibility = View.GONE
        } else {
            itemBinding.fileStatus.visibility = View.VISIBLE
            // Only files get a status icon, chosen from fileStatus by CloudDriveUtils.
            itemBinding.fileStatus.setImageResource(
                CloudDriveUtils.getSyncStatusIcon(entity.fileStatus, true)
            )
        }
    }

    final override fun updateDetails(entity: CloudDriveFileUIEntity) {
        // The parent's details are set first, and then the expiry text is written on top of them.
        super.updateDetails(entity)
        val date =
            Instant.ofEpochMilli(entity.modifyTime).atZone(ZoneId.systemDefault()).toLocalDate()
        val now = LocalDate.now()
        // Counts calendar days in the device time zone rather than elapsed milliseconds. A date 12
        // days back gives 18 days left, 30 or more days gives 0, and a future date gives the full
        // 30.
        val days = ChronoUnit.DAYS.between(date, now).toInt()
        // Remaining days of the 30-day retention period
        itemBinding.recycleExpireTime.text = CommonUtils2.getQuantityStringById(
            this.context,
            R.plurals.drive_recycle_expire_time,
            if (days < 0) {
                30
            } else {
                if (days >= 30) {
                    0
                } else {
                    30 - days
                }
            }
        )
    }

    final override fun updateName(entity: CloudDriveFileUIEntity) {
        itemBinding.fileName.text = entity.fileName
    }
}
