/*
 * Groups account-level drive actions: cancelling work on DriveSyncManager's three schedulers,
 * marking interrupted uploads in the database, clearing drive data, checking for a duplicate name
 * under a parent, and creating files. Several actions launch on CoroutineScopes.scope and return
 * before the work is done, while hasSameFileName blocks its caller on a database read.
 * requestFileOpenKeepAlive keeps fileOpenActive true until 30 minutes pass without another call.
 */
package com.hihonor.hncloud.drive.manager

import androidx.room.util.performBlocking
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.task.impl.DriveCreateFileTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CommonUtils4
import unnamed.CoroutineScopes
import unnamed.DefaultConflictStrategy
import unnamed.DriveCreateFileParams
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.SameFileNameQuery

object CloudDriveManager {

  @JvmField val fileOpenActive = AtomicBoolean(false)
  @JvmField var keepAliveJob: Job? = null

  /**
   * Runs synchronously on the caller; the lists of drained items the schedulers return are
   * discarded.
   */
  fun cancelAll(errorCode: Int, errorInfo: Map<String, Any?>) {
    DriveSyncManager.primaryScheduler.cancelAll(errorCode, errorInfo)
    DriveSyncManager.secondaryScheduler.cancelAll(errorCode, errorInfo)
    DriveSyncManager.auxiliaryScheduler.cancelAll(errorCode, errorInfo)
  }

  fun cancelAllTaskAndUpdateData() {
    val errorCode = 32090
    CoroutineScopes.scope.launch {
      val map = HashMap<String, Any?>()
      cancelAll(errorCode, map)
      val ids = DriveDbManager.queryAllUploadIds()
      if (ids.isNotEmpty()) {
        // Each upload id is set to FAKE_DEFAULT with error code 32090, passing a null user id;
        // when no ids exist nothing is written.
        DriveDbManager.updateUploadStatus(FAKE_DEFAULT, null, ids, errorCode)
      }
    }
  }

  /** 清理所有数据并停止所有任务 */
  fun clearDataAndTasks(clearAlbum: Boolean) {
    DriveLogger.logWarn("CloudDriveManager", "clearDataAndTasks")
    // Cancellation with code 0 is requested before the clear inside the same coroutine, so the
    // clear starts only after every scheduler has been told to stop.
    CoroutineScopes.scope.launch {
      // 停止所有任务
      cancelAll(0, emptyMap())
      // 清空所有数据
      DriveDbManager.clearAllData(clearAlbum)
    }
  }

  fun hasSameFileName(parentId: Long, displayName: String, parentLocalId: String): Boolean {
    DriveLogger.logWarn(
      "CloudDriveManager",
      "hasSameFileName displayName=$displayName, parentId=$parentId, parentLocalId=${parentLocalId}",
    )
    val targetUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
    val dao = DriveDbManager.getFileDao()
    // Blocks the calling thread on a read-only, non-transaction Room query for this account's file
    // with the same name under the parent; any returned row gives true.
    return performBlocking<DriveFileInfo?>(
      dao.database,
      true,
      false,
      SameFileNameQuery(dao, targetUserId, parentId, parentLocalId, displayName),
    ) != null
  }

  fun initDriveDateBase() {
    CoroutineScopes.scope.launch { initDriveDatabaseTask() }
  }

  fun requestFileOpenKeepAlive() {
    DriveLogger.logWarn("CloudDriveManager", "requestFileOpenKeepAlive: setting file open active state.")

    // Cancelling the old timer before starting a new one restarts the window: calls at minute 0
    // and minute 10 keep fileOpenActive true until minute 40.
    keepAliveJob?.cancel()
    DriveLogger.logWarn("CloudDriveManager", "requestFileOpenKeepAlive: Canceled previous keep-alive timeout job.")

    fileOpenActive.set(true)
    DriveLogger.logWarn("CloudDriveManager", "setFileOpenActive: true")
    keepAliveJob = CoroutineScopes.scope.launch {
      delay(FILE_OPEN_NON_ACTIVE_TIME)
      fileOpenActive.set(false)
      DriveLogger.logWarn("CloudDriveManager", "setFileOpenActive: false (Timeout)")
    }
  }

  suspend fun checkMobileNetworkStatus(targetUserId: String, ids: ArrayList<String>) {
    val isMobileNetworkDisallowed = DriveSelectorManager.isMobileNetworkDisallowed()
    DriveLogger.logWarn("CloudDriveManager", "checkMobileNetworkStatus start isMobileNetworkDisallowed=$isMobileNetworkDisallowed")
    // Only when mobile data is disallowed do these ids get allowed network type 0 and upload
    // status 3 with error 32090; otherwise nothing is changed.
    if (isMobileNetworkDisallowed) {
      DriveDbManager.updateAllowedNetworkTypes(0, targetUserId, ids)
      DriveDbManager.updateUploadStatus(
        3,
        targetUserId,
        ids,
        32090,
      )
    }
  }

  suspend fun createNewFile(it: DriveCreateFileParams) {
    DriveLogger.logWarn("CloudDriveManager", "createNewFile it=$it")
    // Suspends until the create task returns, with name conflicts resolved by
    // DefaultConflictStrategy.INSTANCE.
    DriveCreateFileTask(DefaultConflictStrategy.INSTANCE).invoke(it)
  }

  /**
   * 30 minutes in milliseconds.
   */
  const val FILE_OPEN_NON_ACTIVE_TIME = 1800000L
  /** Upload state set by a cancel-all; beside DriveUploadStatus's -1..4. */
  const val FAKE_DEFAULT = 5
}
