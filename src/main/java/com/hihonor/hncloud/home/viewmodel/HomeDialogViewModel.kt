/*
 * Holds a message StateFlow that starts empty, plus a companion helper that reports an account
 * result as a common-service exception; the map keeps insertion order, and a result of 3 is sent
 * as "3".
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.HiAnalyticsUtil

class HomeDialogViewModel : ViewModel() {

    companion object {
        fun reportAccountResult(model: HomeDialogViewModel, result: Int) {
            val reportMap = linkedMapOf("serviceName" to "account")
            reportMap["resultCode"] = "$result"
            reportMap["msg"] = ""
            reportMap["isNeedLogin"] = "0"
            reportMap["atOnly"] = "1"
            HiAnalyticsUtil.reportCommonServiceException(reportMap)
        }
    }

    val messageFlow: MutableStateFlow<String> = MutableStateFlow("")
    val messageStateFlow = messageFlow
}
