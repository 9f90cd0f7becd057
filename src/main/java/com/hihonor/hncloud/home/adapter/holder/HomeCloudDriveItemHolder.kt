/*
 * Fills the drive item layout with a fixed icon, title and summary, sends a one-time entrance
 * event through PageTracker, and makes the whole row clickable through ClickDispatcher2. All of
 * this happens in subscribeUi; the view model only carries the cloudDriveEnabled flag that gates
 * the event.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ItemHomeDriveBinding
import com.hihonor.hncloud.home.viewmodel.HomeCloudDriveViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import unnamed.ClickDispatcher2
import unnamed.PageTracker

class HomeCloudDriveItemHolder(binding: ItemHomeDriveBinding) :
    BaseViewHolder<ItemHomeDriveBinding, HomeCloudDriveViewModel>(binding) {
    override fun getViewModelClass(): Class<HomeCloudDriveViewModel> = HomeCloudDriveViewModel::class.java

    override fun subscribeUi() {
        val itemHomeDriveBinding = binding
        // Content comes only from resources, not from the view model.
        itemHomeDriveBinding.contentLayout.icon.setImageResource(R.mipmap.icon_drive)
        itemHomeDriveBinding.contentLayout.title.text = context.getString(R.string.honor_drive_title)
        itemHomeDriveBinding.contentLayout.summary.visibility = View.VISIBLE
        itemHomeDriveBinding.contentLayout.summary.text = context.getString(R.string.honor_drive_desc)
        val homeCloudDriveViewModel = viewModel
        // report the entrance only once per view model
        if (!homeCloudDriveViewModel.cloudDriveEnabled) {
            PageTracker.reportEvent("DriveEntrance", null)
            homeCloudDriveViewModel.cloudDriveEnabled = true
        }
        // The click opens the drive main page (ClickDispatcher2 case 22).
        itemHomeDriveBinding.rootLayout.setOnClickListener(ClickDispatcher2(this, 22))
        // The subheader is hidden here, while HomeDriveItemHolder, built on the same binding type,
        // keeps it and gives it a transparent background.
        binding.subheader.visibility = View.GONE
    }

    companion object {
        const val DRIVE_TYPE: Int = 0
    }
}
