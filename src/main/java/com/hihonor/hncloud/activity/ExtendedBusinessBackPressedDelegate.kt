/*
 * Replaces the base back handling for the description screen. It reads the switch's current
 * checked state and returns it under the is_extended_business_open extra with result code -1, the
 * value of Activity.RESULT_OK. It then finishes the activity. Unlike the base handler, it does not
 * clear the home module proxy.
 */
package com.hihonor.hncloud.activity

import android.content.Intent

import unnamed.ShareCloudTools

class ExtendedBusinessBackPressedDelegate(val descriptionActivity: ExtendedBusinessDescriptionActivity) :
    BackPressedDelegate(descriptionActivity) {
    override fun handleOnBackPressed() {
        ShareCloudTools.logInfo(
            "ExtendedBusinessBackPressedDelegate",
            "handleOnBackPressed"
        )
        val checked = descriptionActivity.switch.isChecked
        ShareCloudTools.logInfo(
            "ExtendedBusinessDescriptionActivity",
            "interceptBackPressed switch.isChecked: $checked"
        )
        val intent = Intent()
        intent.putExtra("is_extended_business_open", checked)
        descriptionActivity.setResult(-1, intent)
        descriptionActivity.finish()
    }
}
