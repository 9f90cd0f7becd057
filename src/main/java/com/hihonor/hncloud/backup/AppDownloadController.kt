/*
 * Keeps package names in a concurrent set and drops each one when LauncherApps reports it
 * installed; the other four callbacks do nothing.
 */
package com.hihonor.hncloud.backup

import android.content.pm.LauncherApps
import android.os.UserHandle
import java.util.concurrent.ConcurrentHashMap

/** Apps whose download for restore is pending; installing one ends its wait. */
object AppDownloadController : LauncherApps.Callback() {
    @JvmField
    val pending: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun onPackageAdded(packageName: String, user: UserHandle) {
        // Matches by name for any user; removing a name that is not in the set does nothing.
        pending.remove(packageName)
    }

    override fun onPackageRemoved(packageName: String, user: UserHandle) {}

    override fun onPackageChanged(packageName: String, user: UserHandle) {}

    override fun onPackagesAvailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {}

    override fun onPackagesUnavailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {}
}

/**
 * The same object, typed as the base LauncherApps.Callback.
 */
val appDownloadController: LauncherApps.Callback = AppDownloadController
