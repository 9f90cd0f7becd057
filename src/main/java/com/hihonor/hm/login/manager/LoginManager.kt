/*
 * Starts a sign-in flow by setting up auth hosts once, building a SignInConfiguration from
 * GlobalConfig and cached values, and launching SignInActivity in a new task. When
 * GlobalConfig.sdkInitialized is false, signIn chooses hosts by channel and device country.
 * Channel "1" uses regional test hosts, "2" uses one fixed host, and any other channel looks hosts
 * up on a pooled executor. The configuration reaches the activity through WebViewPool.loginInfo,
 * so that field is set before startActivity. signInWithVersionCheck either goes through a
 * CloudAccountSession when the account app is installed, falls back to signIn, or reports code 35
 * to the callback.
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
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import unnamed.ActionCallback
import unnamed.BackupUtils2
import unnamed.CacheModule
import unnamed.ChangeEvent
import unnamed.CloudAccountSession
import unnamed.DispatchCallback
import unnamed.DispatchRunnable
import unnamed.GlobalConfig
import unnamed.LiteUtil
import unnamed.AuthHostQueryTask
import unnamed.HostQueryTask
import unnamed.AuthInitializer
import unnamed.LogUtil
import unnamed.ResourceHelper
import unnamed.WebViewPool
import unnamed.ThreadPoolProvider

class LoginManager {
    companion object {
        /**
         * Created lazily under a lock, so concurrent first accesses share one LoginManager.
         */
        val INSTANCE: LoginManager by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) { LoginManager() }

        /**
         * The level is sent as the "sL" extra parameter and is also handed to DispatchCallback
         * along with code 12.
         */
        @JvmStatic
        fun signIn(context: Context, level: String, callback: ActionCallback) {
            val extraParams = HashMap<String, String>()
            extraParams["sL"] = level
            // Set up the auth SDK hosts when it is not initialized yet
            if (GlobalConfig.sdkInitialized.not()) {
                val appId = CacheModule.getAppId()
                var channelId: String? = "1"
                // Double-checked creation ensures only one AuthInitializer is built even if two
                // threads arrive at the same time.
                if (AuthInitializer.instance == null) {
                    synchronized(AuthInitializer::class.java) {
                        if (AuthInitializer.instance == null) {
                            AuthInitializer.instance = AuthInitializer()
                        }
                    }
                }
                val authInit = AuthInitializer.instance!!
                LogUtil.init(context)
                LogUtil.log("HonorIdAuthInit", "id = $appId channelId = 1 countryCode = null")
                if (TextUtils.isEmpty(appId)) {
                    LiteUtil.getMetaData(context, "lite_appid")
                }
                // A non-empty "lite_app_channel" metadata value replaces the default channel "1".
                if (!TextUtils.isEmpty(LiteUtil.getMetaData(context, "lite_app_channel"))) {
                    channelId = LiteUtil.getMetaData(context, "lite_app_channel")
                } else if (TextUtils.isEmpty("1")) {
                    channelId = "long"
                }
                // The country comes from the device locale, e.g. "DE" on a device set to a German
                // region.
                val country: String? = if (TextUtils.isEmpty(null)) {
                    context.resources.configuration.locale.country
                } else {
                    null
                }
                try {
                    // Region example: country "fr" uppercases to "FR", and if FR is in the
                    // comma-separated europe_domain list the region is "dre". That value is
                    // formatted into both test host templates. dropLastWhile drops empty entries
                    // left by a trailing comma, and any unmatched country falls back to "drcn".
                    if (TextUtils.equals(channelId, "1")) {
                        // Test hosts are picked by the device's region
                        val region = if (TextUtils.equals(country!!.uppercase(Locale.getDefault()), "CN")) {
                            "drcn"
                        } else if (TextUtils.equals(country.uppercase(Locale.getDefault()), "RU")) {
                            "drru"
                        } else if (context.getString(R.string.asian_domain).split(",")
                                .dropLastWhile { it.isEmpty() }
                                .contains(country.uppercase(Locale.getDefault()))
                        ) {
                            "dra"
                        } else if (context.getString(R.string.europe_domain).split(",")
                                .dropLastWhile { it.isEmpty() }
                                .contains(country.uppercase(Locale.getDefault()))
                        ) {
                            "dre"
                        } else {
                            "drcn"
                        }
                        val host = String.format(ResourceHelper.getString(context, "default_test_host"), region)
                        val authHost =
                            String.format(ResourceHelper.getString(context, "default_test_host_auth"), region)
                        // The auth host goes into LiteUtil.userId and the main host into
                        // LiteUtil.serverUrl.
                        LiteUtil.userId = authHost
                        LiteUtil.serverUrl = host
                    } else if (TextUtils.equals(channelId, "2")) {
                        val host = String.format(ResourceHelper.getString(context, "default_per_test_host_drru"))
                        LiteUtil.userId = host
                        LiteUtil.serverUrl = host
                    } else {
                        // Both host lookups run asynchronously, so signIn continues without
                        // waiting for them. The cast requires the provider to return a
                        // ThreadPoolExecutor and throws ClassCastException otherwise.
                        val service = ThreadPoolProvider.getExecutor()
                        val initTask = HostQueryTask(authInit, context, country)
                        val executor = service as ThreadPoolExecutor
                        executor.execute(initTask)
                        executor.execute(AuthHostQueryTask(authInit, context, country))
                    }
                } catch (e: Resources.NotFoundException) {
                    // A missing test host resource is taken to mean no test environment, so it
                    // runs the same production lookup as the default channel.
                    LogUtil.log("HonorIdAuthInit", "release aar is not test env,to set production environment !!!")
                    val service = ThreadPoolProvider.getExecutor()
                    val initTask = HostQueryTask(authInit, context, country)
                    val executor = service as ThreadPoolExecutor
                    executor.execute(initTask)
                    executor.execute(AuthHostQueryTask(authInit, context, country))
                }
                // Null channel or country values are stored as empty strings.
                LiteUtil.sessionToken = channelId ?: ""
                LiteUtil.language = country ?: ""
            }

            // Runs on every call, whether or not host setup happened above.
            val appId = CacheModule.getAppId()
            val scopeList = GlobalConfig.entries.toTypedArray()
            var redirectUrl = GlobalConfig.session
            val signInParam = GlobalConfig.language
            val authUrl = GlobalConfig.region
            val signInCallback = DispatchCallback(12, level, callback)
            LogUtil.init(context)
            LogUtil.log("HonorIdAuthService", "signIn start")
            extraParams["LiteSDKVer"] = "1.0.4.300"
            val cid = extraParams["cid"]
            val wi = extraParams["wi"]
            // cid and wi are only sent together
            if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(wi)) {
                extraParams.remove("cid")
                extraParams.remove("wi")
            }
            val request = SignInConfiguration(context)
            request.setCountryCode(authUrl).setScopes(scopeList).setRedirectUri(redirectUrl).setOfflineAccess(true)
                .addParams(extraParams).setLanguage(signInParam).setClientId(appId).setCallback(signInCallback).setResultCallback(null)
            if (!request.hasError()) {
                throw Exception(request.errorMessage)
            }
            // The configuration is passed through WebViewPool.loginInfo rather than the intent, so
            // it is assigned before the activity starts.
            WebViewPool.loginInfo = request
            val intent = Intent(context, SignInActivity::class.java)
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Picks one of three paths: a session launch, plain signIn, or an immediate failure event.
         */
        @JvmStatic
        fun signInWithVersionCheck(
            context: Context, level: String, callback: ActionCallback,
            showUpdateDialog: Boolean, skipWhenUnsupported: Boolean, isRetry: Boolean
        ) {
            // Any exception while checking installation is treated the same as the app being
            // absent.
            val versionCheck: CloudAccountSession? = try {
                if (BackupUtils2.isHonorIdInstalled(context)) {
                    CloudAccountSession()
                } else {
                    null
                }
            } catch (exception: Exception) {
                exception.message
                null
            }

            if (versionCheck != null) {
                // The weak reference keeps the session from holding the context alive.
                versionCheck.contextRef = WeakReference(context)
                versionCheck.level = level
                versionCheck.cancelled = showUpdateDialog
                // A DispatchRunnable with code 8 is scheduled to run 3000 ms later, and its future
                // is stored in timeoutTask.
                val timeoutTask = DispatchRunnable(versionCheck, context, 8, callback)
                versionCheck.timeoutTask =
                    versionCheck.scheduler.schedule(timeoutTask, 3000L, TimeUnit.MILLISECONDS)
                versionCheck.sessionId = 0
                versionCheck.busy = false
                versionCheck.launchLogin(callback, showUpdateDialog, skipWhenUnsupported, isRetry)
            } else if (skipWhenUnsupported && !showUpdateDialog) {
                LoginManager.signIn(context, level, callback)
            } else {
                // Code 35 comes with a message saying the account app version is too low.
                val failInfo = ChangeEvent(
                    35,
                    "荣耀帐号apk版本过低", 1
                )
                callback.onChanged(failInfo)
            }
        }
    }
}
