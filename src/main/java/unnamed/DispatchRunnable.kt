/*
 * Runs one of many small tasks chosen by taskType: backup observer notices, event logging to a
 * cache file, API callback delivery, WebView loading and scripting, drive list scroll restoring,
 * account login and logout steps, provider cleanup, work start and several SDK calls. Each call
 * site packs its own three values into firstArg, secondArg and thirdArg, and run unpacks them in
 * the order its branch expects. No state is kept between runs, so one instance can be posted to
 * any executor or handler. Negative taskType values also reach the last branch.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import com.google.common.util.concurrent.ListenableFuture
import com.hihonor.hm.h5.container.DefaultWebViewWrapper
import com.hihonor.hm.h5.container.WebViewWrapper
import com.hihonor.hncloud.activity.IncreaseEntryActivity
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity
import com.hihonor.honorid.core.data.UserInfo
import com.hihonor.honorid.core.helper.handler.ErrorStatus
import com.hihonor.iap.framework.data.ApiException
import com.hihonor.iap.sdk.utils.ConfigUtil
import com.hihonor.uikit.hwcommon.utils.HnHieventUtil
import com.dorbebex.updater.upsdk.CallApiImpl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * One Runnable serves many call sites. taskType picks the branch and fixes the order and types of
 * the three arguments, so a mismatch throws ClassCastException when run. Any taskType above 22
 * falls to the last branch.
 */
class DispatchRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val taskType: Int,
    val thirdArg: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            // Forwards a changed app list for one backup record to the observer.
            0 -> {
                val backupChangeObserver = firstArg as BackupChangeObserver
                val backupRecordInfo = secondArg as BackupRecordInfo
                val changedAppList = thirdArg as List<BackupAppInfo>
                backupChangeObserver.onAppListChanged(backupRecordInfo, changedAppList)
            }
            1 -> {
                val backupChangeObserver = firstArg as BackupChangeObserver
                val recordInfo = secondArg as BackupRecordInfo
                val appInfo = thirdArg as BackupAppInfo
                backupChangeObserver.onAppInfoChanged(recordInfo, appInfo)
            }
            2 -> {
                val eventLogReporter = firstArg as EventLogReporter
                val eventCode = secondArg as String
                val params = thirdArg as Map<String, String>
                // Without a context nothing is written and the event is dropped.
                val context = eventLogReporter.appContext
                if (context != null) {
                    var logFile: File

                    var path = context.externalCacheDir.toString() + File.separator + BeaconEventCacheConfig.EVENT_CACHE_PATH

                    logFile = File(path)

                    // If the parent directory is missing and cannot be created, the event is
                    // dropped without a log.
                    var parentDir = logFile.parentFile
                    if (parentDir != null && !parentDir.exists()) {
                        if (!parentDir.mkdirs()) {
                            return
                        }
                    }

                    // createNewFile returning false, or throwing, also drops the event before
                    // anything is written.
                    if (!logFile.exists()) {
                        try {
                            if (!logFile.createNewFile()) {
                                return
                            }
                        } catch (e: IOException) {
                            Log.e("FileUtils", "Error creating new file", e)
                            return
                        }
                    }

                    // Integer division truncates to whole MiB, so writing stops only once the file
                    // reaches 11 MiB: 11,534,336 / 1,048,576 = 11, which is above 10, while
                    // 11,000,000 bytes gives 10 and is still appended to.
                    val fileSizeInMb = logFile.length() / 1048576L

                    if (fileSizeInMb > 10) {
                        Log.e("FileUtils", "File size is larger than 10MB")
                        // If file size is larger than 10MB, discard newly added data
                        return
                    }

                    var writer: OutputStreamWriter? = null
                    try {
                        // The true flag opens the stream in append mode, so each event is added
                        // after the earlier ones.
                        writer = OutputStreamWriter(FileOutputStream(logFile, true))
                        // For code E1 with params {a=1} the text is "Event code: E1\nParams: \na:
                        // 1\n\n"; the trailing blank line separates events in the file.
                        val eventLog = StringBuilder()
                            .append("Event code: ").append(eventCode).append("\n")
                            .append("Params: ").append("\n")
                            .apply {
                                for ((key, value) in params) {
                                    append(key).append(": ").append(value).append("\n")
                                }
                            }
                            .append("\n")
                            .toString()

                        writer.write(eventLog)
                        writer.flush()
                    } catch (e: IOException) {
                        Log.e("FileUtils", "Error appending event to file", e)
                    } finally {
                        if (writer != null) {
                            try {
                                writer.close()
                            } catch (e: IOException) {
                                Log.e("FileUtils", "Error closing OutputStreamWriter", e)
                            }
                        }
                    }
                }
            }
            // Delivers a response, but reports an IOException("Canceled") instead when the
            // underlying call was canceled before this ran.
            3 -> {
                val callbackWrapper = firstArg as CallbackWrapper
                val back = secondArg as ApiResponseCallback<Any?>
                val response = thirdArg as ApiResponse<Any?>
                // callbackWrapper.call must be an ExecutorCallWrapper or the cast throws.
                val call = callbackWrapper.call as ExecutorCallWrapper
                if (call.delegate.isCanceled) {
                    back.onFailure(call, IOException("Canceled"))
                } else {
                    back.onResponse(call, response)
                }
            }
            // Passes a failure straight to the callback, with no cancel check.
            4 -> {
                val callbackWrapper = firstArg as CallbackWrapper
                val back = secondArg as ApiResponseCallback<Any?>
                val throwable = thirdArg as Throwable
                back.onFailure(callbackWrapper.call as ExecutorCallWrapper, throwable)
            }
            // Hands the WebView url back to a waiting thread: the value is written into slot 0
            // before countDown, so a thread returning from await on the same latch reads it.
            5 -> {
                val apiPath = firstArg as Array<String?>
                val webView = secondArg as WebView
                val countDownLatch = thirdArg as CountDownLatch
                apiPath[0] = webView.url
                countDownLatch.countDown()
            }
            // The url is stored even when there is no WebView, but it is loaded only if one
            // exists; headers are sent only for a non-null, non-empty map.
            6 -> {
                val defaultWebViewWrapper = firstArg as DefaultWebViewWrapper
                val url = secondArg as String
                val headerMap = thirdArg as Map<String, String>?
                defaultWebViewWrapper.url = url
                defaultWebViewWrapper.webView?.let {
                    it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    if (headerMap != null && headerMap.isNotEmpty()) {
                        defaultWebViewWrapper.webView?.loadUrl(defaultWebViewWrapper.url, headerMap)
                    } else {
                        defaultWebViewWrapper.webView?.loadUrl(url)
                    }
                }
            }
            // Refreshes the drive selector list, then fixes the scroll position, empty view and
            // loading state for the directory dirLocalId.
            7 -> {
                val driveShareSelectorActivity = firstArg as DriveShareSelectorActivity
                val isReverseSort = secondArg as Ref.BooleanRef
                val dirLocalId = thirdArg as String
                driveShareSelectorActivity.adapter2.refreshAllItems()
                // A saved position is restored under the blurred top container: saved (5, 300)
                // with a container 120 high scrolls item 5 to offset 180.
                if (isReverseSort.element) {
                    driveShareSelectorActivity.binding.recyclerView.scrollToPosition(0)
                    val (scrollIndex, scrollOffset) = driveShareSelectorActivity.viewModel.getSavedPosition()
                    // A saved (0, 0) means no position to restore; restoring also needs a
                    // LinearLayoutManager, otherwise the saved value is kept.
                    if (scrollIndex != 0 || scrollOffset != 0) {
                        val layoutManager = driveShareSelectorActivity.binding.recyclerView.layoutManager
                        val linearLayoutManager = layoutManager as? LinearLayoutManager
                        linearLayoutManager?.let {
                            val scrollOffsetHeight = scrollOffset - driveShareSelectorActivity.getBlurTopContainer().height
                            it.scrollToPositionWithOffset(scrollIndex, scrollOffsetHeight)
                            // The saved position has been restored, so reset it
                            driveShareSelectorActivity.viewModel.scrollPositionMap.put(
                                driveShareSelectorActivity.viewModel.currentDirLocalId(), Pair(0, 0)
                            )
                        }
                    }
                } else {
                    // When the list sits at item 0 with its offset equal to the container height
                    // (offset 120, height 120 gives 0), it is pinned to (0, 0).
                    val (offsetIndex, offsetHeight) = DriveViewUtils.getCurrentPosition(driveShareSelectorActivity.binding.recyclerView)
                    val scrollOffsetHeight = offsetHeight - driveShareSelectorActivity.getBlurTopContainer().height
                    if (offsetIndex == 0 && scrollOffsetHeight == 0) {
                        val layoutManager = driveShareSelectorActivity.binding.recyclerView.layoutManager
                        val linearLayoutManager = layoutManager as? LinearLayoutManager
                        linearLayoutManager?.let {
                            it.scrollToPositionWithOffset(0, 0)
                        }
                    }

                }
                // The empty view follows the view model's file list, whatever directory was
                // loaded.
                driveShareSelectorActivity.binding.layoutEmpty.container.visibility =
                    if (driveShareSelectorActivity.viewModel.fileList.isEmpty())
                        View.VISIBLE else View.GONE

                DriveConfigConverter.logInfo(
                    "DriveShareSelectorActivity",
                            "showData: dirLocalId: ${dirLocalId} , viewModel.getDirLocalId(): ${
                                driveShareSelectorActivity.viewModel.currentDirLocalId()}")
                // The list is shown and the spinner hidden only if this result is for the
                // directory now current, so a late result for a directory left earlier leaves the
                // loading view as it is.
                if (dirLocalId == driveShareSelectorActivity.viewModel.currentDirLocalId()) {
                    driveShareSelectorActivity.binding.recyclerView.setVisibility(View.VISIBLE)
                    driveShareSelectorActivity.binding.layoutLoading.container.setVisibility(View.GONE)
                }
            }
            // Logs out only if the session context is still alive and the given activity is the
            // top one of the running task.
            8 -> {
                val cloudAccountSession = firstArg as CloudAccountSession
                val context = secondArg as Context
                val actionCallback = thirdArg as ActionCallback
                if (cloudAccountSession.contextRef.get() != null) {
                    var cn = ""
                    try {
                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // An empty task list makes get(0) throw; that, like any other failure
                        // here, is caught and leaves cn empty, so no logout happens.
                        cn = activityManager.getRunningTasks(1)?.get(0)?.topActivity?.className ?: ""
                    } catch (e: Exception) {
                        Log.w("CloudAccountSession", "Failed to read top activity", e)
                    }
                    // Only log out when the given activity is still on top
                    if (cn == (context as Activity).javaClass.name) {
                        cloudAccountSession.logOut(actionCallback)
                    }
                    // The timeout is cancelled whether or not logout ran.
                    cloudAccountSession.cancelTimeout()
                }
            }
            // Starts an account request with the global context; the result comes back through a
            // CallbackWrapper of kind 7 holding the callback and session.
            9 -> {
                val cloudAccount = firstArg as CloudAccount
                val accountCallback = secondArg as ActionCallback
                val session = thirdArg as CloudAccountSession
                val context = GlobalConfig.context
                cloudAccount.request(context, CallbackWrapper(7, accountCallback, session))
            }
            10 -> {
                val errorStatus = firstArg as ErrorStatus
                val session = secondArg as CloudAccountSession
                val callback = thirdArg as AccountLoginCallback
                // Error 55 fetches auth info again through a new AccountLoginCallback; 31, 68 and
                // 30 relaunch login; any other code goes to the callback as an error.
                if (errorStatus.errorCode == 55) {
                    if (session.contextRef.get() != null) {
                        // Only this branch and the relaunch below need a live session context;
                        // without one the error is dropped.
                        val loginResCallback = AccountLoginCallback(session, callback.listener, false, callback.fromActivity, 2)
                        CloudAccountUtils.getAuthInfo(
                            session.contextRef.get(),
                            session.contextRef.get()?.packageName,
                            CacheModule.getAppId(),
                            GlobalConfig.entries.toTypedArray(),
                            GlobalConfig.versionCode,
                            session.thirdAppId,
                            loginResCallback
                        )
                    }
                } else if (errorStatus.errorCode == 31 || errorStatus.errorCode == 68 || errorStatus.errorCode == 30) {
                    if (session.contextRef.get() != null) {
                        session.launchLogin(AccountManagerImpl(session, callback, errorStatus), false, true, false)
                    }
                } else {
                    val runnable = ErrorStatusRunnable(callback, errorStatus, 0)
                    // The error callback is always run on the main thread: directly when already
                    // there, otherwise posted; a thread without a Looper also posts.
                    if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(runnable)
                    } else {
                        runnable.run()
                    }
                }
            }
            // Builds account info from the session listener and returns it with the user's avatar
            // url, language, nick name and login name.
            11 -> {
                val actionCallback = firstArg as ActionCallback
                val session = secondArg as CloudAccountSession
                val userInfo = thirdArg as UserInfo
                // A null listener throws a NullPointerException here.
                val callback = session.listener!!
                val result = BackupUtils2.buildAccountInfo(callback)
                val avatarPathUrl = userInfo.headPictureUrl
                val language = userInfo.languageCode
                val nickName = userInfo.nickName
                val userName = userInfo.loginUserName
                val data = AnalyticsConfig(5)
                data.headPictureUrl = avatarPathUrl
                data.languageCode = language
                data.nickName = nickName
                data.loginUserName = userName
                actionCallback.onResult(result, data)
            }
            // Passes the three strings on unchanged.
            12 -> {
                val p0String = firstArg as String
                val p1String = secondArg as String
                val p2String = thirdArg as String
                HnHieventUtil.b(p0String, p1String, p2String)
            }
            // Handles an about link click with the given intent and text.
            13 -> {
                IncreaseEntryActivity.onAboutLinkClicked(
                    firstArg as IncreaseEntryActivity, secondArg as Intent, thirdArg as String
                )
            }
            // Calls Processor's private method by its JVM name, so setAccessible is needed; a
            // missing method throws NoSuchMethodException and errors raised inside it arrive
            // wrapped in InvocationTargetException.
            14 -> {
                val process = firstArg as Processor
                val f = secondArg as ListenableFuture<Boolean?>
                val workerWrapper = thirdArg as WorkerWrapper
                Processor::class.java.getDeclaredMethod("lambda\$startWork\$1", ListenableFuture::class.java, WorkerWrapper::class.java)
                    .apply { isAccessible = true }.invoke(process, f, workerWrapper)
            }
            // Starts the upgrade flow; extras may be null.
            15 -> {
                val fragmentActivity = firstArg as FragmentActivity
                val upgradeBean = secondArg as UpgradeBean
                val extras = thirdArg as Bundle?
                ActivityRouter.startUpgrade(fragmentActivity, upgradeBean, extras)
            }
            // Asks each provider listed for a module to clean data for appName through a content
            // provider delete.
            16 -> {
                val moduleName = firstArg as String
                val context = secondArg as Context
                val appName = thirdArg as String
                val packageName = CryptoUtils2.getFirstPageName(moduleName)
                // Cleanup runs only when the app permission check gives 0.
                if (ByteUtils2.checkPermission(context, appName, packageName) == 0) {
                    val packageNames = CryptoUtils2.parseProviderPageNames(moduleName)
                    if (packageNames != null) {
                        for (item in packageNames) {
                            val providerPackage = item as String
                            val authority = providerPackage + ".cloudSync"
                            // The provider is looked for first under the module's first page name,
                            // then under the listed package itself.
                            var checkProvider = AppCacheUtil.checkProvider(context, packageName, authority)
                            ShareCloudTools.info("SyncRouterImpl",
                                "checkAppProvider packageName: " + packageName + ", checkProvider = " + checkProvider)
                            // Fall back to the provider registered under the listed package itself
                            if (!checkProvider) {
                                checkProvider = AppCacheUtil.checkProvider(context, providerPackage, authority)
                                ShareCloudTools.info("SyncRouterImpl",
                                    "checkAppProvider again packageName: " + providerPackage + ", checkProvider = " + checkProvider)
                            }
                            if (checkProvider) {
                                val uriString = "content://" + authority + "/clean?mode=2&appName=" + appName
                                // Each delete is wrapped on its own, so one failing provider is
                                // logged and the loop moves to the next item.
                                try {
                                    val uri = Uri.parse(uriString)
                                    val contentResolver = context.contentResolver
                                    contentResolver.delete(uri, null, null)
                                    ShareCloudTools.logDebug(null, "SyncRouterImpl",
                                        "========= sendAppDelMessage success ============  uri: " + uriString)
                                } catch (e: Exception) {
                                    ShareCloudTools.error("SyncRouterImpl",
                                        "========= sendAppDelMessage failed ============  uri: " + uriString, e)
                                }
                            }
                        }
                    }
                }
            }
            // Runs a script in the wrapper's WebView; callback may be null when no result is
            // needed.
            17 -> {
                val wrapper = firstArg as WebViewWrapper
                val jsCode = secondArg as String
                val callback = thirdArg as ValueCallback<String?>?
                wrapper.webView.evaluateJavascript(jsCode, callback)
            }
            // Starts work for the token with the given runtime extras, which may be null.
            18 -> {
                val launcher = firstArg as WorkLauncherImpl
                val workSpecId = secondArg as StartStopToken
                val runtimeExtras = thirdArg as WorkerParameters.RuntimeExtras?
                launcher.processor.startWork(workSpecId, runtimeExtras)
            }
            // Loads imageUrl into imageView; the url may be null.
            19 -> {
                val imageLoader = firstArg as com.dorbebex.updater.upsdk.image.ImageLoader
                val imageView = secondArg as ImageView
                val imageUrl = thirdArg as String?
                com.dorbebex.updater.upsdk.image.ImageLoader.displayImage(imageLoader, imageView, imageUrl)
            }
            20 -> {
                val callApiImpl = firstArg as CallApiImpl
                val activity = secondArg as Activity
                val string = thirdArg as String
                CallApiImpl.callShowRemind(callApiImpl, activity, string)
            }
            // Delivers an IAP result: first message 2 carrying the task call goes to the client
            // handler, then the task call gets the response.
            21 -> {
                val callback = firstArg as IapResultCallbackImpl
                val response = secondArg as Bundle?
                val apiException = thirdArg as ApiException?
                val dispatcher = HonorApiClient.instance
                val taskApiCall = callback.taskCall
                val handler = dispatcher.handler
                handler.sendMessage(handler.obtainMessage(2, taskApiCall))
                if (response != null) {
                    // The trace id is stored only for a non-null response, and an empty string is
                    // stored when the bundle has none.
                    ConfigUtil.setTRACEID(response.getString("traceId", ""))
                }
                // Either apiException or response may be null here.
                taskApiCall.onResponse(callback.context, apiException, response)
            }
            // Forwards a change event to the login callback's listener.
            22 -> (firstArg as AccountLoginCallback).listener.onChanged(secondArg as ChangeEvent)
            else -> {
                // Every taskType not matched above lands here, with a string, a context and a weak
                // activity reference.
                com.dorbebex.updater.upsdk.j.e.d(firstArg as String, secondArg as Context, thirdArg as WeakReference<Activity>)
            }
        }
    }
}
