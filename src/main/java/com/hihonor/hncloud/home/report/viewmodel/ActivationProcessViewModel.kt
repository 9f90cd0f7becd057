/*
 * Drives an activation screen by running account, configuration, GRS and area lookups on
 * background coroutines and publishing their results through read-only LiveData views of private
 * mutable holders. Most entry points launch on Dispatchers.IO in viewModelScope, so the work is
 * cancelled when the ViewModel is cleared, and results arrive via postValue. queryAccountInfo has
 * a required order: it waits for any account-exit cleanup, starts the GRS URL and push-token
 * preloads in their own coroutines, then signs in or checks login state through loginCallback. The
 * GRS preload shares GrsHolder's cache, lock and flags with other users of that holder.
 */
package com.hihonor.hncloud.home.report.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.base.task.frame.TaskManager
import com.hihonor.hncloud.config.constants.RequestStrategy
import com.hihonor.hncloud.config.job.NetRequestJob
import com.hihonor.hncloud.config.ConfigManager
import com.hihonor.hncloud.account.utils.AccountLoginUtil
import java.lang.ref.SoftReference
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.SignInTask
import unnamed.AccountExitManager
import unnamed.LogUtil2
import unnamed.AccountManagerImpl
import unnamed.AccountLoginState
import unnamed.AccountCallback
import unnamed.AccountSDKManager
import unnamed.CommonUtils4
import unnamed.ConfigService
import unnamed.ServiceProvider
import unnamed.SwitchingCallback
import unnamed.DispatchCallback
import unnamed.ServerTokenUtil
import unnamed.ResultConsumer
import unnamed.CoreConfigManager
import unnamed.EventReporter
import unnamed.ExpansionServiceApi
import unnamed.GrsHolder
import unnamed.LogUtil
import unnamed.NetworkUtils
import unnamed.ShareCloudTools

/**
 * Each result pair exposes one MutableLiveData as a LiveData typed field, so observers cannot post
 * values themselves.
 */
class ActivationProcessViewModel : ViewModel() {
    val _loginStatus = MutableLiveData<Boolean>()
    @JvmField val loginStatusLive: LiveData<Boolean> = _loginStatus

    @JvmField val errorCodeAndMessage = MutableLiveData<Pair<Boolean, Int>>()
    @JvmField val serverConfigLive: LiveData<Pair<Boolean, Int>> = errorCodeAndMessage

    @JvmField val accountState = MutableLiveData<Int>()
    @JvmField val accountStateLive: LiveData<Int> = accountState

    val _siteFromGrs = MutableLiveData<String>()
    @JvmField val siteFromGrsLive: LiveData<String> = _siteFromGrs
    val _supportAreas = MutableLiveData<String>()
    @JvmField val supportAreasLive: LiveData<String> = _supportAreas

    @Volatile
    var needLogin = false

    fun getLoginStatus(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            ShareCloudTools.logInfo("AccountSDKManager", "isHnIdLogin...")
            val isLogin = if (context == null) {
                ShareCloudTools.logInfo("AccountSDKManager", "isHnIdLogin context is null")
                false
            } else {
                AccountSDKManager.checkHnIdLogin(context)
            }
            // postValue is needed because this runs on an IO thread, not the main thread.
            _loginStatus.postValue(isLogin)
        }
    }


    fun getServerData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val configManager = CoreConfigManager.getInstance()
            // The callback is only attached to the config manager when a context exists; with a
            // null context nothing is posted or notified.
            val callback = SwitchingCallback(this@ActivationProcessViewModel, 2)
            if (context == null) {
                ShareCloudTools.logError("CoreConfigManager", "tryGetConfig context null")
            } else {
                configManager.viewModelCallback = callback
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    configManager.notifyCallback(6)
                } else {
                    // The push token is requested before the server token, and the config request
                    // starts only when requestServerToken returns 0; any other return stops the
                    // flow after notifyCallback(9).
                    configManager.getPushToken(context)
                    if (ServerTokenUtil.requestServerToken(context, 0) != 0) {
                        configManager.notifyCallback(9)
                    } else {
                        // Both listeners are set before ensureStarted, so every outcome of the
                        // request is routed back to the config manager.
                        val request = NetRequestJob(context, 31, RequestStrategy.IMMEDIATELY)
                        request.failureListener = SwitchingCallback(configManager, 15)
                        request.successListener = DispatchCallback(configManager, context)
                        request.ensureStarted()
                        // Runs right after the request is started, without waiting for its result.
                        AccountLoginUtil.encryptIds(
                            CommonUtils4.context, AccountSDKManager.INSTANCE.account.userId
                        )
                    }
                }
            }
        }
    }

    fun getSiteFromGrs(context: Context, countryCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The refresh runs before the site is read, so the posted site follows the lookup made
            // for this country code.
            GrsHolder.instance.refresh(context, countryCode) // 触发 Grs 查询
            _siteFromGrs.postValue(GrsUtil.getSiteFromGrs())
        }
    }

    fun loadSupportAreas(countryCode: String){
        viewModelScope.launch(Dispatchers.IO) {
            // For "CN" no request is made and "CN" is posted; otherwise "BAD_SERVICE" stays if the
            // call fails, the body is null or its code is non-zero. Example: countries "DE",
            // "FRA", "IT" give "DE,IT", since only two-letter codes are kept.
            var result = "CN"
            run loadAreas@{
                if (countryCode != "CN") {
                    result = "BAD_SERVICE"
                    ShareCloudTools.logInfo(TAG, "getSupportArea start")
                    try {
                        val call = ServiceProvider.get(ConfigService::class.java)?.getCountries()
                        if (call == null) {
                            // No service available: report an empty list without the end log
                            result = ""
                            // Leaves the labelled block, skipping the end log, but the empty
                            // string is still posted below.
                            return@loadAreas
                        }
                        val resp = call.execute().body
                        if (resp != null && resp.code == 0) {
                            result = resp.data?.availableCountries?.map { it.countryCode }
                                ?.filter { it.length == 2 }
                                ?.joinToString(",") ?: ""
                        }
                    } catch (e: Exception) {
                        ShareCloudTools.logErrorWithThrowable(
                            TAG, "getSupportArea exception : " + e.message, null
                        )
                    }
                    ShareCloudTools.logInfo(TAG, "getSupportArea ends , supportAreas : $result")
                }
            }
            // Exactly one value is posted per call, whichever path was taken.
            _supportAreas.postValue(result)

        }
    }

    fun queryAccountInfo(context: Context, needLogin: Boolean) {
        this.needLogin = needLogin
        viewModelScope.launch(Dispatchers.IO) {
            // awaitCleanData blocks this IO thread until cleanup finishes, so nothing below starts
            // while account data is being cleared.
            if (AccountExitManager.isCleaningData()) {
                ShareCloudTools.logWarning(TAG, "queryAccountInfo: cleaning for account exit, waiting")
                awaitCleanData()
            }

            val defCountryCode = GrsUtil.getDefCountryCode()
            // Both preloads launch separate coroutines, so sign-in below does not wait for them to
            // finish.
            preloadGrsConfig(defCountryCode)
            preloadPushToken(context)

            LogUtil2.logBoolean("queryAccountInfo needLogin:", TAG, needLogin)
            if (needLogin) {
                // The callback is held only softly here; the loginCallback field keeps it strongly
                // reachable for the ViewModel's lifetime.
                AccountSDKManager.signIn(context, SoftReference(loginCallback))
            } else {
                val reference = SoftReference(loginCallback)
                val accountManager = AccountLoginState.manager
                val checkRunnable = AccountManagerImpl(accountManager, context, reference)
                val checkTask = SignInTask(AccountSDKManager.INSTANCE, checkRunnable, context)
                TaskManager.INSTANCE.submitTask(checkTask, false)
            }
        }
    }

    // Blocks until the account exit cleanup reports completion
    private fun awaitCleanData() {
        // runBlocking holds the calling thread until the deferred completes.
        runBlocking {
            val deferred = async {
                suspendCoroutine<Int> { continuation ->
                    val onCleaned = ResultConsumer(continuation, 0)
                    // The flag check and handler assignment happen together under
                    // AccountExitManager.lock. If cleanup is still running the consumer is stored
                    // as the handler; otherwise it is invoked at once with 0 and the wait ends
                    // immediately.
                    synchronized(AccountExitManager.lock) {
                        if (AccountExitManager.cleaningData) {
                            AccountExitManager.handler = onCleaned
                        } else {
                            onCleaned.accept(0)
                        }
                    }
                }
            }
            deferred.await()
            ShareCloudTools.logInfo(TAG, "awaitCleanData end")
        }
    }

    private fun preloadGrsConfig(defCountryCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val grsManager = GrsHolder.instance
            val appContext = CommonUtils4.context
            GrsUtil.enableTestEnv()
            // The cache is cleared under the holder's monitor, then the write lock is held for the
            // whole load so readers of the URL lock do not see a half-updated client.
            synchronized(grsManager) { grsManager.urlCache.clear() }
            grsManager.urlLock.writeLock().lock()
            try {
                ShareCloudTools.logInfo("GrsMgr", "loadTemporaryHnCloudUrls: start")
                grsManager.isLoadingTemporary = true
                grsManager.temporaryCountryCode = defCountryCode
                val info = GrsBaseInfo()
                info.setAppName("hncloud")
                info.setSerCountry(defCountryCode)
                val client = GrsClient(appContext, info)
                grsManager.grsClient = client
                val urls = client.synGetGrsUrls("hncloudServices")
                // Fetched URLs are applied only if no country is set yet or it equals the default.
                // Example: countryCode "DE" with default "CN" fetches URLs but discards them.
                if (grsManager.countryCode.isEmpty() || grsManager.countryCode == defCountryCode) {
                    grsManager.onQueryUrlSuccess(urls)
                }
                ShareCloudTools.logInfo("GrsMgr", "loadTemporaryHnCloudUrls: end")
            } catch (e: Exception) {
                ShareCloudTools.logError("GrsMgr", "loadTemporaryHnCloudUrls Exception: " + e.message)
            } finally {
                // Runs even when the GRS query throws, so the loading flag is reset and the write
                // lock is always released.
                grsManager.isLoadingTemporary = false
                grsManager.urlLock.writeLock().unlock()
            }
        }
    }

    private fun preloadPushToken(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            CoreConfigManager.getInstance().getPushToken(context)
        }
    }


    /**
     * Initialized during construction, before any method can run, so queryAccountInfo always sees
     * it non-null.
     */
    val loginCallback = AccountCallback(this, 2)

    fun reportExpansionServiceSwitch(isOpen: Boolean) {  // 切换上报
        ShareCloudTools.logInfo(TAG,"reportExpansionServiceSwitch start：$isOpen")
        viewModelScope.launch(Dispatchers.IO) {
            // The setting is stored locally only when the server report succeeds, so a failed
            // report leaves the saved value unchanged.
            if(ExpansionServiceApi.reportSwitch(isOpen)) {
                AccountSpUtil.putBoolean(CommonUtils4.context, "expansion_service_switch", isOpen)
            }
        }
        // The click event is sent immediately on the caller's thread, whatever the outcome of the
        // background report.
        EventReporter.reportSwitchClick("MainActivity", "extended_business_switch_click", isOpen)
    }

    companion object {
        private const val TAG = "ActivationProcessViewModel"
    }
}
