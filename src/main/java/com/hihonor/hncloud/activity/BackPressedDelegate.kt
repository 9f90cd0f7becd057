/*
 * Registers itself, enabled, on the activity's back dispatcher, bound to the activity's lifecycle.
 * Each back press then finishes the activity and clears the home module proxy; subclasses replace
 * this by overriding handleOnBackPressed.
 */
package com.hihonor.hncloud.activity

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import unnamed.HomeModuleProxy
import unnamed.ShareCloudTools

open class BackPressedDelegate(val activity: FragmentActivity) :
    OnBackPressedCallback(true) {
    init {
        activity.onBackPressedDispatcher.addCallback(activity, this)
    }

    override fun handleOnBackPressed() {
        ShareCloudTools.logInfo("BackPressedDelegate", "handleOnBackPressed $this")
        activity.finish()
        HomeModuleProxy.INSTANCE.clear()
    }
}
