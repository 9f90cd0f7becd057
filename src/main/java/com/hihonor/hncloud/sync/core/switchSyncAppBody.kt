/*
 * Applies one switch toggle to each name in appNames, in order. For each name, the bean and its
 * package list are read together from syncAppBeans and appPackagesMap. If either entry is missing,
 * a warning is logged, the app list is re-emitted, and the loop moves to the next name. Switching
 * on sets syncStatus to 1 and calls switchOpenInner. Switching off sets syncStatus to 0, records 0
 * in syncStatusMap, stores the switch state, stops file tasks, calls notifyAppDelete, and
 * optionally reports the click.
 */
package com.hihonor.hncloud.sync.core

import com.hihonor.android.hncloud.operator.SwitchOperator
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil
import com.hihonor.hncloud.bean.AppBean
import kotlinx.coroutines.CoroutineScope
import unnamed.CfsManager
import unnamed.HiAnalyticsUtil
import unnamed.ShareCloudTools

internal suspend fun SyncRepository.switchSyncAppBody(
    appNames: List<String>,checked: Boolean,
    srcChannel: String,
    channelId: String,
    needReport: Boolean, scope: CoroutineScope
) {

    for (appName in appNames) {
        val bean: AppBean?
        val packages: List<String>?
        // Both lookups are read under one lock so they stay consistent
        synchronized(scope) {
            bean = syncAppBeans[appName]
            packages = appPackagesMap[appName]
        }

        // One missing lookup is enough to skip the app, yet emitAppList still runs so the list is
        // refreshed.
        if (bean == null || packages == null) {
            ShareCloudTools.logWarningWithError(
                null, "SyncRepository",
                "switchSyncApp appName:" + appName + " not found"
            )
            emitAppList()
            continue
        }
        if (checked) {
            if ("wlan" == bean.appName) {
                BaseSyncCommonUtil.setWlanEnable(appContext, true)
            }
            // The new status is emitted before switchOpenInner starts, so the list changes first.
            bean.syncStatus = 1
            emitAppList()
            switchOpenInner(
                bean.appName, srcChannel, channelId, appNames = packages
            )
        } else {
            bean.syncStatus = 0
            emitAppList()

            val appName = bean.appName
            ShareCloudTools.logInfo(
                "SyncRepository",
                "switchCloseInner $appName, needReport: $needReport"
            )
            // This lock is the repository itself, not the scope object that guards the lookups
            // above.
            synchronized(this) {
                syncStatusMap.put(appName, 0)
            }
            val context = appContext
            SwitchOperator.updateSwitchState(
                context,
                appName,
                0
            )
            CfsManager.getInstance(context).fileTaskStop(appName)
            BaseSyncCommonUtil.notifyAppDelete(context, appName, packages)
            // The analytics report is sent only when needReport is true; on this off path its
            // second argument is "1".
            if (needReport) {
                HiAnalyticsUtil.reportDataSyncClick(
                    appName,
                    "1",
                    null,
                    srcChannel,
                    channelId,
                    ""
                )
            }
            // For "wlan", WLAN is disabled only after the app has been stopped, notified and
            // reported.
            if ("wlan" == bean.appName) {
                BaseSyncCommonUtil.setWlanEnable(context, false)
            }
        }
    }
}
