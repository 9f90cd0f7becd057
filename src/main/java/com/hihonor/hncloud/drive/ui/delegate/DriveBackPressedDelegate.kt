/*
 * Sends each system back press, after logging, straight to the host's handleBackPressed; whether
 * to close or go up is decided entirely there.
 */
package com.hihonor.hncloud.drive.ui.delegate

import com.hihonor.hncloud.activity.BackPressedDelegate
import com.hihonor.hncloud.drive.ui.BaseTopAndBottomMenuActivity
import unnamed.ShareCloudTools

class DriveBackPressedDelegate(private val host: BaseTopAndBottomMenuActivity<*, *>) :
    BackPressedDelegate(host) {
    override fun handleOnBackPressed() {
        ShareCloudTools.logInfo("HomeBackPressedDelegate", "handleOnBackPressed")
        host.handleBackPressed()
    }
}
