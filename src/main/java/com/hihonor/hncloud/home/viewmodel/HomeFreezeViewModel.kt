/*
 * Runs a request to unfreeze an inactive user and exposes its progress as a read-only StateFlow
 * that starts at FreezeInit. queryUnfreeze emits FreezeLoading, makes the request on the IO
 * dispatcher and then emits FreezeSuccess with the outcome. resetFreezeFlowState emits FreezeReset
 * on the same dispatcher.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ApiHolder
import unnamed.FreezeInit
import unnamed.FreezeLoading
import unnamed.FreezeReset
import unnamed.FreezeState
import unnamed.FreezeSuccess
import unnamed.LogUtil
import unnamed.ServiceProvider
import unnamed.ShareCloudTools
import unnamed.UserApi

class HomeFreezeViewModel : ViewModel() {

    private val freezeState = MutableStateFlow<FreezeState>(FreezeInit)

    val freezeFlow = freezeState.asStateFlow()

    fun resetFreezeFlowState() {
        viewModelScope.launch(Dispatchers.IO) {
            freezeState.emit(FreezeReset)
        }
    }

    fun queryUnfreeze() {
        viewModelScope.launch(Dispatchers.IO) {
            ShareCloudTools.logInfo(
                "HomeRecommendViewModel",
                "queryUnFreeze"
            )
            freezeState.emit(FreezeLoading)
            ShareCloudTools.logInfo(
                "HomeFreezeRepository",
                "queryUnFreeze start"
            )
            // An exception thrown anywhere in this block, including while resolving the API,
            // becomes false, so a failure still ends with FreezeSuccess(false) rather than leaving
            // the state at loading.
            val success = runCatching {
                // The UserApi is looked up once and cached in ApiHolder, so later calls skip the
                // ServiceProvider lookup.
                var freezeApi = ApiHolder.userApi
                if (freezeApi == null) {
                    freezeApi = ServiceProvider.get(UserApi::class.java)
                    ApiHolder.userApi = freezeApi
                }
                val response = freezeApi.unfreezeInactiveUser().execute()
                val result = response.body
                // Success needs a non-null body whose code is 0; a missing body or any other code
                // yields false.
                if (result == null) {
                    ShareCloudTools.logInfo(
                        "HomeFreezeRepository",
                        "queryUnFreeze, is null body"
                    )
                    false
                } else if (result.code == 0) {
                    ShareCloudTools.logInfo(
                        "HomeFreezeRepository",
                        "queryUnFreeze, end"
                    )
                    true
                } else {
                    ShareCloudTools.logInfo(
                        "HomeFreezeRepository",
                        "queryUnFreeze, error code: ${result.code}",
                    )
                    false
                }
            }.getOrElse { cause ->
                LogUtil.logMessage(
                    "queryUnFreeze, isFailure: ",
                    cause.message,
                    "HomeFreezeRepository"
                )
                false
            }
            freezeState.emit(FreezeSuccess(success))
        }
    }
}
