package com.hihonor.hncloud.drive.manager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import kotlin.math.max
import kotlin.time.TimeSource

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import unnamed.CommonUtils4
import unnamed.CoroutineScopes
import unnamed.DeviceInfo2
import unnamed.DispatchHolder
import unnamed.DriveConfigConverter
import unnamed.DriveEnvRegistry
import unnamed.ExceptionLogger

/**
 * Runs at most one sync job at a time, and debounces change notifications on the main thread.
 */
object DriveSyncManager {
    @Volatile
    private var syncType: String = "default"
    private val syncJobHolder = DispatchHolder(15)

    var syncJob: Job? by syncJobHolder
        private set

    @Volatile
    private var enqueued = false

    private val _syncStateFlow = MutableStateFlow(Pair("default", false))
    val syncStateFlow = _syncStateFlow.asStateFlow()

    /**
     * Bound to the main looper, so lastNotifyTime is written only on the main thread.
     */
    private val handler = InnerHandler(Looper.getMainLooper())

    private var retryCount = 0
    private const val SYNC_RETRY_TIMES = 3
    private const val NETWORK_RETRY_DELAY = 2000L

    private var lastNotifyTime = 0L

    private const val NOTIFY_GMS_MIN_INTERVAL =
        10_000L // 再通知，至少间隔10s
    private const val NOTIFY_GMS_DELAY =
        1000L // 没retry的时候延迟1s通知

    private class InnerHandler(looper: Looper?) : Handler(requireNotNull(looper)) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    lastNotifyTime = System.currentTimeMillis()
                }
            }
        }
    }

    private val retryCallback = DriveDownloadManager

    private val mainHandlerTask = DriveUploadManager

    private val channelTask = DriveThumbManager

    /**
     * Receivers and the observer are registered once per process, guarded by
     * DriveEnvRegistry.isRegistered. From Android 13 the export flag is passed explicitly.
     */
    init {
        if (!DriveEnvRegistry.isRegistered) {
            val receiver = DriveEnvRegistry.receiver
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CommonUtils4.getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                CommonUtils4.getContext().registerReceiver(receiver, filter)
            }
            DeviceInfo2.registerObserver(DriveEnvRegistry.observer)
            DriveEnvRegistry.isRegistered = true
        }
    }

    /**
     * Errors back off 2s, 4s, then 6s. A fourth consecutive error resets the count and sends
     * nothing. Success resets the count and uses 1s. Notifications are also kept 10s apart: fired
     * 3s ago with a 1s delay, the next waits 7s.
     */
    fun notifyChanges(isError: Boolean = false) {
        // Drops any pending notify so a burst of calls fires once.
        handler.removeMessages(1)
        // 有error-> error延迟2s~6s通知，无error-> 延迟1s通知
        val retryDelay: Long
        if (isError) {
            ExceptionLogger.logRetryCount(retryCount, "notifyChanges retryCount:", "DriveSyncManager")
            if (retryCount >= SYNC_RETRY_TIMES) {
                retryCount = 0
                return
            }
            retryCount += 1
            retryDelay = NETWORK_RETRY_DELAY * retryCount
        } else {
            retryCount = 0
            retryDelay = NOTIFY_GMS_DELAY
        }

        val now = System.currentTimeMillis()
        if (now - lastNotifyTime >= NOTIFY_GMS_MIN_INTERVAL) {
            DriveConfigConverter.logWarn("DriveSyncManager", "notifyChanges retryDelay:$retryDelay")
            handler.sendEmptyMessageDelayed(1, retryDelay)
        } else {
            val delay = lastNotifyTime + NOTIFY_GMS_MIN_INTERVAL - now
            DriveConfigConverter.logWarn("DriveSyncManager", "notifyChanges delay:$delay")
            handler.sendEmptyMessageDelayed(1, max(delay, retryDelay))
        }
    }

    fun isRunning(): Boolean {
        DriveConfigConverter.logWarn("DriveSyncManager", "isRunning")
        return syncJob?.isActive == true
    }

    /**
     * Synchronized so the active-check and launch are atomic; a second caller cannot start a
     * parallel job.
     */
    @Synchronized
    fun requestSync(type: String, enqueueIfBusy: Boolean, isTriggerSync: Boolean) {
        DriveConfigConverter.logWarn(
            "DriveSyncManager",
            "requestSync enqueueIfBusy:$enqueueIfBusy ,type:$type ,isTriggerSync:$isTriggerSync"
        )
        // A non-trigger call only publishes the current type as not syncing.
        if (!isTriggerSync) {
            _syncStateFlow.value = Pair<String, Boolean>(syncType, false)
            return
        }

        val active = syncJob?.isActive == true
        if (active) {
            // A home refresh arriving mid-sync takes over the type and publishes syncing=true,
            // once per running job.
            if (type == "home_refresh" && syncType != "home_refresh") {
                syncType = type
                DriveConfigConverter.logWarn("DriveSyncManager", "requestSync tryEmit is sync true")
                _syncStateFlow.value = Pair<String, Boolean>(syncType, true)
            }
            // 已在跑：要么丢弃，要么排队（仅置 pending）
            if (enqueueIfBusy) {
                enqueued = true
                DriveConfigConverter.logWarn("DriveSyncManager", "requestSync active enqueue")
            } else {
                DriveConfigConverter.logWarn("DriveSyncManager", "requestSync active skip")
            }
            return
        }
        // 空闲：启动协程跑 directSync
        syncType = type
        enqueued = false
        syncJob = CoroutineScopes.scope.launch {
            directSync()
        }.apply {
            invokeOnCompletion { }
        }
        DriveConfigConverter.logWarn("DriveSyncManager", "requestSync syncJob:${syncJob}")
    }

    suspend fun waitSyncFinish(from: String, block: suspend () -> Unit = {}) {
        DriveConfigConverter.logWarn("DriveSyncManager", "waitSyncFinish from:$from - $syncType")
        val t0 = TimeSource.Monotonic.markNow()

        // Reads the job under the same lock as requestSync. The block runs only when a job is
        // active, before waiting, and join waits without cancelling.
        val job = synchronized(this) { syncJob }
        if (job == null || !job.isActive) {
            DriveConfigConverter.logWarn("DriveSyncManager", "waitSyncFinish:${t0.elapsedNow()} from:$from  - $syncType")
            return
        }

        block.invoke()
        // 等待协程完成
        job.join()
        DriveConfigConverter.logWarn("DriveSyncManager", "waitSyncFinish:${t0.elapsedNow()} from:$from  - $syncType")
    }
}
