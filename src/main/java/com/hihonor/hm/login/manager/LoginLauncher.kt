/*
 * Starts account sign-in from a context in one of two ways. checkAndSignIn prefers an installed
 * account app: it builds a CloudAccountSession, arms a timeout task on it and hands off to
 * launchLogin. Without such a session it either falls back to signIn or reports a version error
 * through the callback. signIn runs SDK setup whenever GlobalConfig.sdkInitialized is false,
 * choosing server hosts by channel and device country. It then builds a SignInConfiguration from
 * GlobalConfig values, stores it in WebViewPool and starts SignInActivity in a new task.
 */
package com.hihonor.hm.login.manager

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import com.hihonor.honorid.lite.activity.SignInActivity
import com.hihonor.honorid.lite.signin.SignInConfiguration
import com.dorbebex.openSdk.R
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import unnamed.ActionCallback
import unnamed.AuthHostQueryTask
import unnamed.AuthInitializer
import unnamed.BackupUtils2
import unnamed.CacheModule
import unnamed.ChangeEvent
import unnamed.CloudAccountSession
import unnamed.DispatchCallback
import unnamed.DispatchRunnable
import unnamed.GlobalConfig
import unnamed.HostQueryTask
import unnamed.LiteUtil
import unnamed.LogUtil
import unnamed.LogX
import unnamed.ResourceHelper
import unnamed.ThreadPoolProvider
import unnamed.WebViewPool

/**
 * Description: 荣耀登录调起入口
 **/
object LoginLauncher {
    /**
     * Synchronized lazy whose value is this same object, so callers get a Lazy handle to the
     * singleton and no second instance is created.
     */
    @JvmField
    val lazyInstance = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) { LoginLauncher }

    /**
     * 检查登录并重新获取登录信息
     */
    @JvmStatic
    fun checkAndSignIn(
        context: Context,
        level: String,
        callback: ActionCallback,
        cancelClear: Boolean,
        allowSignin: Boolean,
        reAcct: Boolean
    ) {
        // Stays null when the account app is not installed or when creating the session throws;
        // the exception is swallowed, and the null value selects the fallback branches below.
        var cloudAccount: CloudAccountSession? = null
        try {
            if (BackupUtils2.isHonorIdInstalled(context)) {
                val account = CloudAccountSession()
                cloudAccount = account
            }
        } catch (e: Exception) {
            e.message
        }
        if (cloudAccount != null) {
            // A weak reference keeps the session from holding the context in memory while it waits
            // for the login result.
            cloudAccount.contextRef = WeakReference<Context>(context)
            cloudAccount.level = level
            cloudAccount.cancelled = cancelClear
            // Schedules DispatchRunnable with code 8 to run after TIME_OUT milliseconds, and keeps
            // the returned handle in timeoutTask.
            cloudAccount.timeoutTask = cloudAccount.scheduler.schedule(
                DispatchRunnable(
                    cloudAccount, context, 8, callback
                ), TIME_OUT.toLong(), TimeUnit.MILLISECONDS
            )
            // The session id and busy flag are reset before launchLogin, so this attempt starts
            // from id 0 and not busy.
            cloudAccount.sessionId = 0
            cloudAccount.busy = false
            cloudAccount.launchLogin(callback, cancelClear, allowSignin, reAcct)
        } else if (allowSignin && !cancelClear) {
            // Reached only when no session exists, allowSignin is true and cancelClear is false.
            signIn(callback, context, level)
        } else {
            // Every other sessionless case, including allowSignin being false, ends here with
            // event 35 and the version-too-low message, and no sign-in is attempted.
            callback.onChanged(
                ChangeEvent(
                    35,
                    "荣耀帐号apk版本过低", 1
                )
            )
        }
    }

    /**
     * 登录
     */
    @JvmStatic
    fun signIn(callback: ActionCallback, context: Context, level: String) {
        // Parameters start with the level under key sL; LiteSDKVer is added after setup.
        val reqParams = HashMap<String, String>()
        reqParams["sL"] = level
        val ctx = GlobalConfig.context
        if (!GlobalConfig.sdkInitialized) {
            val appId = CacheModule.getAppId()
            // Double-checked creation: the unlocked check skips the lock once the instance exists,
            // and the check inside the lock keeps two threads from both creating one.
            if (AuthInitializer.instance == null) {
                synchronized(AuthInitializer::class.java) {
                    if (AuthInitializer.instance == null) {
                        AuthInitializer.instance = AuthInitializer()
                    }
                }
            }
            val initializer = AuthInitializer.instance
            synchronized(LogUtil::class.java) {
                LogUtil.init(context)
            }
            LogX.i("HonorIdAuthInit", "id = $appId channelId = 1 countryCode = null", true)
            if (TextUtils.isEmpty(appId)) {
                LiteUtil.getMetaData(context, "lite_appid")
            }
            // The channel comes from the lite_app_channel manifest metadata when that is
            // non-empty; otherwise it is "1".
            val channel = if (!TextUtils.isEmpty(LiteUtil.getMetaData(context, "lite_app_channel"))) {
                LiteUtil.getMetaData(context, "lite_app_channel")
            } else if (TextUtils.isEmpty("1")) {
                "long"
            } else {
                "1"
            }
            // TextUtils.isEmpty(null) is true, so country is always the device locale's country
            // code, for example "CN".
            val country: String? = if (TextUtils.isEmpty(null)) {
                context.resources.configuration.locale.country
            } else {
                null
            }
            try {
                // Channel 1 maps the upper-cased country to a region tag and formats it into both
                // test host templates: CN gives drcn, RU gives drru, a member of asian_domain
                // gives dra, a member of europe_domain gives dre, and anything else gives drcn.
                if (TextUtils.equals(channel, "1")) {
                    val host: String
                    val authHost: String
                    if (TextUtils.equals(country!!.uppercase(Locale.getDefault()), "CN")) {
                        host = String.format(ResourceHelper.getString(context, "default_test_host"), "drcn")
                        authHost = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "drcn")
                    } else if (TextUtils.equals(country.uppercase(Locale.getDefault()), "RU")) {
                        host = String.format(ResourceHelper.getString(context, "default_test_host"), "drru")
                        authHost = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "drru")
                    } else if (context.getString(R.string.asian_domain).split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .contains(country.uppercase(Locale.getDefault()))
                    ) {
                        // Each domain list is split on commas, and dropLastWhile removes trailing
                        // empty entries, so "JP,KR," is matched as [JP, KR].
                        host = String.format(ResourceHelper.getString(context, "default_test_host"), "dra")
                        authHost = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "dra")
                    } else if (context.getString(R.string.europe_domain).split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .contains(country.uppercase(Locale.getDefault()))
                    ) {
                        host = String.format(ResourceHelper.getString(context, "default_test_host"), "dre")
                        authHost = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "dre")
                    } else {
                        host = String.format(ResourceHelper.getString(context, "default_test_host"), "drcn")
                        authHost = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "drcn")
                    }
                    LiteUtil.userId = authHost
                    LiteUtil.serverUrl = host
                } else if (TextUtils.equals(channel, "2")) {
                    // Channel 2 uses the single pre-test host for both the auth host and the main
                    // server.
                    val preTestHost = String.format(ResourceHelper.getString(context, "default_per_test_host_drru"))
                    LiteUtil.userId = preTestHost
                    LiteUtil.serverUrl = preTestHost
                } else {
                    // Any other channel resolves the hosts at runtime: both query tasks are queued
                    // on the shared pool, so signIn continues before the hosts are known.
                    val service: ExecutorService = ThreadPoolProvider.getExecutor()
                    val hostTask = HostQueryTask(initializer, context, country)
                    val executor = service as ThreadPoolExecutor
                    executor.execute(hostTask)
                    executor.execute(AuthHostQueryTask(initializer, context, country))
                }
            } catch (e: Resources.NotFoundException) {
                // A missing test-host string resource lands here, and the code then takes the same
                // runtime host lookup as the non-test channels.
                LogX.i("HonorIdAuthInit", "release aar is not test env,to set production environment !!!", true)
                val service: ExecutorService = ThreadPoolProvider.getExecutor()
                val hostTask = HostQueryTask(initializer, context, country)
                val executor = service as ThreadPoolExecutor
                executor.execute(hostTask)
                executor.execute(AuthHostQueryTask(initializer, context, country))
            }
            // A null channel or country is stored as an empty string.
            LiteUtil.sessionToken = channel ?: ""
            LiteUtil.language = country ?: ""
        }
        // From here on the request is built from GlobalConfig values whether or not setup ran
        // above: region becomes the country code, session the redirect URI and entries the scopes.
        val appId = CacheModule.getAppId()
        val cachedItems = GlobalConfig.entries.toTypedArray()
        val sessionKey = GlobalConfig.session
        val language = GlobalConfig.language
        val region = GlobalConfig.region
        // Wraps the caller's callback together with code 12 and the level before it is attached to
        // the request.
        val uiCallback = DispatchCallback(12, level, callback)
        // Logging is initialized again here because the setup branch above may have been skipped.
        synchronized(LogUtil::class.java) {
            LogUtil.init(context)
        }
        LogX.i("HonorIdAuthService", "signIn start", true)
        reqParams["LiteSDKVer"] = "1.0.4.301"
        val cid = reqParams["cid"]
        val wi = reqParams["wi"]
        // cid and wi are only sent together
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(wi)) {
            reqParams.remove("cid")
            reqParams.remove("wi")
        }
        // The builder chain turns on offline access and sets the result callback to null, leaving
        // uiCallback as the callback it attaches.
        val request = SignInConfiguration(context)
        request.setCountryCode(region).setScopes(cachedItems).setRedirectUri(sessionKey).setOfflineAccess(true)
            .addParams(reqParams).setLanguage(language).setClientId(appId).setCallback(uiCallback).setResultCallback(null)
        if (!request.hasError()) {
            throw Exception(request.errorMessage)
        }
        // The request reaches SignInActivity only through WebViewPool, so it must be stored
        // before startActivity.
        WebViewPool.getInstance()
        WebViewPool.loginInfo = request
        val intent = Intent(context, SignInActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, such as the
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Delay in milliseconds before the DispatchRunnable scheduled by checkAndSignIn runs.
     */
    private const val TIME_OUT = 3000
}
