/*
 * On the first switch-on, "wlan" also gets WLAN enabled, and switchOpenInner runs only when
 * notifyAppDelete returns true.
 */
package com.hihonor.hncloud.sync.core

import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil

internal fun SyncRepository.initSwitchFirst(appName: String, packages: MutableList<String>) {
    if ("wlan" == appName) {
        BaseSyncCommonUtil.setWlanEnable(appContext, true)
    }
    if (BaseSyncCommonUtil.notifyAppDelete(appContext, appName, packages)) {
        switchOpenInner(appName, appNames = packages)
    }
}
