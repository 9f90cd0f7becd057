/*
 * On back press, asks the pick-path ViewModel to go to the parent of
 * DriveViewRepository.currentLocalId; only when gotoParent returns false does the activity finish.
 * The host's viewModel must be a DrivePickPathViewModel, or the cast throws.
 */
package com.hihonor.hncloud.drive.ui.delegate

import com.hihonor.hncloud.activity.BackPressedDelegate
import com.hihonor.hncloud.drive.data.repository.DriveViewRepository
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel
import unnamed.ShareCloudTools

class DrivePickPathBackPressedDelegate(private val host: DrivePickPathActivity) :
    BackPressedDelegate(host) {
    override fun handleOnBackPressed() {
        ShareCloudTools.logInfo("DrivePickPathBackPressedDelegate", "handleOnBackPressed")
        val viewModel = host.viewModel as DrivePickPathViewModel
        if (viewModel.gotoParent(DriveViewRepository.currentLocalId).not()) {
            activity.finish()
        }
    }
}
