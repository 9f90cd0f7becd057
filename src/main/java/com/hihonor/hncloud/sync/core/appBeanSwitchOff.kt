/*
 * Turns an app's sync switch off: it stores switch state 0 for the app name, then passes the name
 * and the parsed appPkgs list to notifyAppDelete.
 */
package com.hihonor.hncloud.sync.core

import com.hihonor.android.hncloud.operator.SwitchOperator
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil
import com.hihonor.hncloud.bean.AppBean
import unnamed.CryptoUtils2

internal fun SyncRepository.appBeanSwitchOff(appBean: AppBean) {
    val context = appContext
    SwitchOperator.updateSwitchState(context, appBean.appName, 0)
    BaseSyncCommonUtil.notifyAppDelete(context,appBean.appName, CryptoUtils2.parseProviderPageNames(appBean.appPkgs))
}
