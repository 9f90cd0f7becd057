/*
 * Runs at most one cloud sync at a time and tells the cloud about local changes. requestSync
 * starts a coroutine running directSync, or, when one is already active, drops the request or
 * marks one rerun. onSyncEnd starts that rerun when the job completes. directSync reads the root,
 * uploads local changes under a lock, then lists every file or pulls changes from the saved
 * cursor, publishing (type, running) pairs through syncStateFlow. notifyChanges posts a
 * main-looper message that calls the cloud notify API at least 10s apart, backing off on errors.
 * The first access registers the battery and connectivity receiver and the temperature observer
 * once.
 */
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

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import com.hihonor.hncloud.drive.task.DriveCloudLock
import com.hihonor.hncloud.drive.task.impl.TaskHelper
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource

import unnamed.CommonUtils4
import unnamed.CoroutineScopes
import unnamed.TemperatureDetection
import unnamed.DriveConfigConverter
import unnamed.DriveEnvRegistry
import unnamed.DriveDbManager
import unnamed.DriveDownloadBean

object DriveSyncManager {
    /**
     * The type of the current or last sync; a queued rerun reuses it.
     */
    @Volatile
    @JvmField
    var syncType: String = "default"

    @Volatile
    var syncJob: Job? = null

    /**
     * Set when a request arrives during an active sync. Any number of such requests collapse into
     * a single rerun.
     */
    @Volatile
    @JvmField
    var enqueued = false

    private val _syncStateFlow = MutableStateFlow(Pair("default", false))
    val syncStateFlow = _syncStateFlow.asStateFlow()

    private val handler = InnerHandler(Looper.getMainLooper())

    /**
     * Counts consecutive error notifications. It is reset by a successful sync, by any non-error
     * notifyChanges, and after the third retry.
     */
    private var retryCount = 0
    private const val SYNC_RETRY_TIMES = 3
    private const val NETWORK_RETRY_DELAY = 2000L

    /**
     * Stamped when the message is handled, not when it is scheduled, so the 10s gap is measured
     * from the last real notify call.
     */
    private var lastNotifyTime = 0L

    private const val NOTIFY_GMS_MIN_INTERVAL =
        10_000L // 再通知，至少间隔10s
    private const val NOTIFY_GMS_DELAY =
        1000L // 没retry的时候延迟1s通知

    private class InnerHandler(looper: Looper?) : Handler(requireNotNull(looper)) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // If a handled message ends in a failed notify, it reschedules itself through
                    // notifyChanges(true) until the retry limit is reached.
                    lastNotifyTime = System.currentTimeMillis()
                    // Tells the cloud of the changes; a failed call comes back through the error back-off.
                    CoroutineScopes.scope.launch { if (!DriveNetworkApi.notifyDriveChanges()) notifyChanges(true) }
                }
            }
        }
    }

    @JvmField val downloadManager = DriveDownloadManager.instance
    @JvmField val uploadManager = DriveUploadManager.instance
    @JvmField val thumbManager = DriveThumbManager.instance
    /**
     * These aliases point at the three manager instances only. The four names from here through
     * uploadQueue are uploadManager; secondaryScheduler, secondChannel and downloadQueue are
     * downloadManager; and the last three are thumbManager.
     */
    @JvmField val mainHandlerTask = uploadManager
    @JvmField val primaryScheduler = uploadManager
    @JvmField val firstChannel = uploadManager
    @JvmField val uploadQueue = uploadManager
    @JvmField val secondaryScheduler = downloadManager
    @JvmField val secondChannel = downloadManager
    @JvmField val downloadQueue = downloadManager
    @JvmField val auxiliaryScheduler = thumbManager
    @JvmField val thirdChannel = thumbManager
    @JvmField val thumbQueue = thumbManager
    val instance get() = this
    val syncStateReadonly get() = syncStateFlow

    /**
     * Runs on the first access to this object. The isRegistered flag in DriveEnvRegistry keeps the
     * receiver and observer from being registered twice. On API 33 and up, registerReceiver is
     * given an explicit export flag.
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
            TemperatureDetection.registerObserver(DriveEnvRegistry.observer)
            DriveEnvRegistry.isRegistered = true
        }
    }

    /**
     * Removing message 1 first keeps at most one notification pending, so bursts of calls coalesce
     * and the timer restarts. For errors, the first three calls wait 2s, 4s and 6s. The fourth
     * resets the count and returns without scheduling, which also discards any pending notify. If
     * the last notify was 3s ago, the wait becomes max(10000 - 3000, retryDelay) = 7000ms.
     */
    fun notifyChanges(isError: Boolean = false) {
        handler.removeMessages(1)
        // 有error-> error延迟2s~6s通知，无error-> 延迟1s通知
        val retryDelay: Long
        if (isError) {
            DriveConfigConverter.logWarn("DriveSyncManager", "notifyChanges retryCount:$retryCount")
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
     * When isTriggerSync is false, it only publishes (syncType, false) and leaves any job running.
     * When busy, a home_refresh request relabels the running sync and republishes it as running,
     * then it is queued or dropped. When idle, it stores the type and launches directSync.
     */
    @Synchronized
    fun requestSync(type: String, enqueueIfBusy: Boolean, isTriggerSync: Boolean) {
        DriveConfigConverter.logWarn(
            "DriveSyncManager",
            "requestSync enqueueIfBusy:$enqueueIfBusy ,type:$type ,isTriggerSync:$isTriggerSync"
        )
        if (!isTriggerSync) {
            _syncStateFlow.value = Pair<String, Boolean>(syncType, false)
            return
        }

        val active = syncJob?.isActive == true
        if (active) {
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
            // invokeOnCompletion runs on normal end, failure and cancellation. onSyncEnd takes the
            // same lock, so a completion on another thread waits until syncJob has been stored.
            invokeOnCompletion { onSyncEnd() }
        }
        DriveConfigConverter.logWarn("DriveSyncManager", "requestSync syncJob:${syncJob}")
    }

    /** A queued request runs once the sync that was busy ends. */
    @Synchronized
    private fun onSyncEnd() {
        // A newer job that is already active is left alone. Only a finished job is cleared, and
        // its queued rerun is started with the last syncType.
        if (syncJob?.isActive == true) return
        syncJob = null
        if (enqueued) {
            enqueued = false
            requestSync(syncType, false, true)
        }
    }

    fun retryNotify() = notifyChanges()

    fun cancelAll(errorCode: Int, errorInfo: Map<String, Any?>) = CloudDriveManager.cancelAll(errorCode, errorInfo)

    fun addOrUpdateDownload(beans: List<DriveDownloadBean>) = downloadManager.submit(beans)

    suspend fun waitForSync(label: String) = waitSyncFinish(label)

    /**
     * Brings the local file table in line with the cloud: the root folder first, then every file
     * on the first run, and the changes since the saved cursor after that.
     */
    private suspend fun directSync() {
        _syncStateFlow.value = Pair(syncType, true)
        try {
            val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            val root = DriveNetworkApi.getRootId()
            // A root without an id ends the sync quietly. The finally block still publishes false,
            // but no retry is scheduled.
            val rootId = root.driveFileId ?: return
            DriveDbManager.upsertCloudFile(userId, root.toDriveFileInfo(true))
            DrivePreferencesDataSource.setCloudRootId(rootId)
            // Local changes are uploaded only when the lock call returns 0; otherwise this run
            // skips the upload. The unlock sits in finally, so it runs even if the upload throws.
            if (DriveCloudLock.lock("sync") == 0) {
                try {
                    TaskHelper.uploadLocalChanges(userId)
                } finally {
                    DriveCloudLock.unlock("sync")
                }
            }
            var cursor = DrivePreferencesDataSource.getChangesStartCursor()
            // A full listing runs when init was never completed or no cursor is saved. The start
            // cursor is fetched before paging, so changes made while the pages are read come after
            // it. The cursor and the init flag are saved only after the last page, so an error
            // partway through repeats the full listing next time.
            if (!DrivePreferencesDataSource.getInitSyncState() || cursor.isNullOrEmpty()) {
                val start = DriveNetworkApi.getCloudStartCursor()
                var page = ""
                do {
                    val files = DriveNetworkApi.getCloudFiles("", page, 100)
                    files.files.forEach { DriveDbManager.upsertCloudFile(userId, it.toDriveFileInfo()) }
                    page = files.nextCursor
                } while (page.isNotEmpty())
                DrivePreferencesDataSource.setChangesStartCursor(start)
                DrivePreferencesDataSource.setInitSyncState(true)
            } else {
                // Pages of 100 changes are read until the data is null, a page is empty, or the
                // cursor stops moving. The cursor is saved after each page, so an interrupted run
                // resumes from the last page it finished. A deleted entry with no id falls through
                // to the upsert.
                while (true) {
                    val changes = DriveNetworkApi.getCloudChangeFiles(cursor, 100).data ?: break
                    changes.changes.forEach {
                        val id = it.file.driveFileId
                        if (it.deleted && id != null) DriveDbManager.deleteFile(id, userId)
                        else DriveDbManager.upsertCloudFile(userId, it.file.toDriveFileInfo())
                    }
                    if (changes.changes.isEmpty() || changes.nextCursor == cursor) break
                    cursor = changes.nextCursor
                    DrivePreferencesDataSource.setChangesStartCursor(cursor!!)
                }
            }
            retryCount = 0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DriveConfigConverter.logWarn("DriveSyncManager", "directSync error: ${e.message}")
            // An error only schedules the back-off notify; it does not start another sync.
            notifyChanges(true)
        } finally {
            _syncStateFlow.value = Pair(syncType, false)
        }
    }

    /**
     * Reads syncJob under the lock and returns at once, without running block, when no sync is
     * active. Otherwise block runs first and then this waits for that job only. A rerun that
     * onSyncEnd starts afterwards is not awaited.
     */
    suspend fun waitSyncFinish(from: String, block: suspend () -> Unit = {}) {
        DriveConfigConverter.logWarn("DriveSyncManager", "waitSyncFinish from:$from - $syncType")
        val t0 = TimeSource.Monotonic.markNow()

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
