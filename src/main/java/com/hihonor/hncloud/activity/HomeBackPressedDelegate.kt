/*
 * Handles back presses for HnCloudMainActivity by logging the event and passing control to its
 * interceptBackPressed method.
 */
package com.hihonor.hncloud.activity

import unnamed.ShareCloudTools

class HomeBackPressedDelegate(private val hnCloudActivity: HnCloudMainActivity) :
    BackPressedDelegate(hnCloudActivity) {
    override fun handleOnBackPressed() {
        ShareCloudTools.logInfo("HomeBackPressedDelegate", "handleOnBackPressed")
        hnCloudActivity.interceptBackPressed()
    }
}
