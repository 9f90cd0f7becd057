/*
 * Keeps a visibility flag for one drive entry: true only when the sync config lists an enabled
 * entry with the expected app name and the matching package is installed. Init registers a
 * LauncherApps callback on the application context and sets the first value. The callback and
 * refresh re-run the same check and post its result, and onCleared unregisters the callback.
 */
package com.hihonor.hncloud.home.viewmodel

import android.content.Context
import android.content.pm.LauncherApps
import android.os.UserHandle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.SyncConfigHelper
import unnamed.CommonUtils4
import unnamed.DeviceUtils
import unnamed.LogUtil
import unnamed.ShareCloudTools

class HomeDriveViewModel : ViewModel() {

    private lateinit var appContext: Context
    /**
     * Only added, available and unavailable events for the watched package trigger a recheck;
     * removed and changed events do nothing.
     */
    val installCallback = object : LauncherApps.Callback() {
            override fun onPackageRemoved(packageName: String, user: UserHandle) {

            }

            override fun onPackageAdded(packageName: String, user: UserHandle) {
                if (packageName == "com.baidu.netdisk") {
                    visibleLiveData.postValue(isVisible())
                }
            }

            override fun onPackageChanged(packageName: String, user: UserHandle) {

            }

            override fun onPackagesAvailable(
                packageNames: Array<String>,
                user: UserHandle,
                replacing: Boolean,
            ) {
                if (packageNames.any { it == "com.baidu.netdisk" }) {
                    visibleLiveData.postValue(isVisible())
                }
            }

            override fun onPackagesUnavailable(
                packageNames: Array<String>,
                user: UserHandle,
                replacing: Boolean,
            ) {
                if (packageNames.any { it == "com.baidu.netdisk" }) {
                    visibleLiveData.postValue(isVisible())
                }
            }
        }

    private val visibleLiveData = MutableLiveData(false)
    val visibleData:LiveData<Boolean> = visibleLiveData
    /**
     * Runs after visibleLiveData is initialized, since that property is declared above this block,
     * so a callback arriving right after registration can post to it.
     */
    init {
        val context = CommonUtils4.context
        ShareCloudTools.logInfo(
            "HomeDriveViewModel", "registerInstallCallback"
        )
        appContext = context.applicationContext
        appContext.getSystemService(LauncherApps::class.java).registerCallback(installCallback)
        visibleLiveData.value = isVisible()
    }
    /**
     * All three conditions must hold, and appEnable must equal exactly 1; an empty list yields
     * false without the install check.
     */
    private fun isVisible(): Boolean {
        val list = SyncConfigHelper.getEnabledApps()
        val state =
            list.isNotEmpty() && list.any { it.appName == "baiduNetDisc" && it.appEnable == 1 } && DeviceUtils.isPackageInstalled(
                appContext,
                "com.baidu.netdisk"
            )
        LogUtil.logBoolean("isVisible is ", "HomeDriveViewModel", state)
        return state
    }

    /** Re-evaluates the entry (on start and on network changes). */
    fun refresh() {
        visibleLiveData.postValue(isVisible())
    }

    override fun onCleared() {
        ShareCloudTools.logInfo(
            "HomeDriveViewModel",
            "onCleared"
        )
        // Unregisters the same callback instance registered in init, so no further visibility
        // posts follow once the ViewModel is cleared.
        if (::appContext.isInitialized) {
            appContext.getSystemService(LauncherApps::class.java).unregisterCallback(installCallback)
        }
    }
}
