package com.hihonor.hncloud.drive.manager

import androidx.room.util.performBlocking

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.task.impl.DriveDownloadFileTask
import java.util.PriorityQueue
import java.util.Queue
import unnamed.CommonUtils4
import unnamed.CfsManager
import unnamed.DriveConfigProvider
import unnamed.DriveDbManager
import unnamed.DriveDownloadBean
import unnamed.DriveLogger
import unnamed.UserIdDbTask

/**
 * Every item is eligible. Pending items go to a shared PriorityQueue, so they are taken in the
 * beans' natural order, not in arrival order.
 */
class DriveDownloadManager(
  name: String,
  concurrentCount: Int,
) : DriveFIFOScheduler<DriveDownloadBean>(name, concurrentCount) {

  override fun cancel2(item: DriveDownloadBean) {
    super.cancel2(item)
    val driveFileId = item.driveFileId
    logDebug("cancel:${driveFileId}")
    val cfsManager = CfsManager.getInstance(CommonUtils4.context)
    val key = driveFileId.toString()
    DriveLogger.log("CfsManager", "driveOriginDownloadTaskStop key = $key")
    // CFS tasks are keyed by the drive file id as text.
    CfsManager.stopTask(key, cfsManager.taskMap)
  }

  override fun cancelAll(
      errorCode: Int,
      errorInfo: Map<String, Any?>,
  ): ArrayList<DriveDownloadBean> {
    // The queue is emptied and running jobs are cancelled before CFS transfers are stopped and the
    // download rows are updated.
    val result = super.cancelAll(errorCode, errorInfo)
    logDebug("cancelAll errorCode: $errorCode, size: ${result.size}")
    CommonUtils4.context.let { context ->
      CfsManager.stopAllTasks(CfsManager.getInstance(context).taskMap)
      val targetUserId = AccountSpUtil.getString(context, "headerUserId")
      performBlocking(
        DriveDbManager.getDownloadDao().database,
        false,
        true,
        UserIdDbTask(targetUserId, 18),
      )
    }
    return result
  }

  override fun getPendingQueue(): Queue<DriveDownloadBean> {
    return downloadQueue
  }

  override fun isEligible(item: DriveDownloadBean): Boolean {
    return true
  }

  override suspend fun scheduleItem(item: DriveDownloadBean) {
    realSchedule(item)
  }

  suspend fun realSchedule(item: DriveDownloadBean) {
    logDebug("realSchedule task info id: ${item.driveFileId}, name: ${item.fileName}")
    val success = DriveDownloadFileTask().invoke(item).getOrNull()
    logDebug("realSchedule success: $success, fileName: ${item.fileName}")
    // A failed or null task result counts as a failure.
    val ret = success ?: false
    // Locking on DriveSaveFileManager keeps downloadingBeans, the failure flag and the end check
    // consistent between concurrent downloads.
    synchronized(DriveSaveFileManager.INSTANCE) {
      DriveLogger.logWarn("DriveSaveFileManager", "downloadEnd start downloadBean: $item, ret: $ret")
      val key0 = "0_${item.driveFileId}"
      val key1 = "1_${item.driveFileId}"
      try {
        if (ret) {
          DriveSaveFileManager.handleDownloadSuccess(item, key0, key1)
        } else {
          DriveLogger.logWarn("DriveSaveFileManager", "handleDownloadFailure download failed")
          // Type 1 downloads always mark a failure. Other types mark one only while the "1_" entry
          // for the same file is still tracked.
          if (item.downloadType == 1) {
            DriveSaveFileManager.hasDownloadFailure = true
          } else if (DriveSaveFileManager.downloadingBeans[key1] != null) {
            DriveSaveFileManager.hasDownloadFailure = true
          }
        }
      } finally {
        // Runs even if success handling throws, so both keys are always removed and the end check
        // always runs.
        val beans = DriveSaveFileManager.downloadingBeans
        beans.remove(key0)
        beans.remove(key1)
        DriveSaveFileManager.checkAllDownloadEnd()
      }
      DriveLogger.logWarn("DriveSaveFileManager", "downloadEnd end")
    }
  }

  companion object {

    val instance: DriveDownloadManager

    private val downloadQueue: PriorityQueue<DriveDownloadBean>

    init {
      val count = DriveConfigProvider.clientConfig?.concurrentDownloadCount ?: 0
      // A missing, zero or negative config value falls back to 4 concurrent downloads.
      val concurrentDownloadCount = count.takeIf { it > 0 } ?: 4
      DriveLogger.logWarn("DriveConfigProvider", "getConcurrentDownloadCount: $concurrentDownloadCount")
      instance = DriveDownloadManager("DriveDownloadManager", concurrentDownloadCount)
      downloadQueue = PriorityQueue()
    }
  }
}
