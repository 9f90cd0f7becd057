/*
 * Runs drive downloads through the FIFO scheduler base, polling pending items from a shared
 * PriorityQueue and allowing a configured number at once. Each scheduled item runs
 * DriveDownloadFileTask, after which the outcome is handed to DriveSaveFileManager under its lock
 * and the item's entries in its download map are removed. Cancelling one item or all items also
 * stops the matching transfers in CfsManager.
 */
package com.hihonor.hncloud.drive.manager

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
import unnamed.FileTransferTask

class DriveDownloadManager(
  name: String,
  concurrentCount: Int,
) : DriveFIFOScheduler<DriveDownloadBean>(name, concurrentCount) {

  /**
   * After the base class cancels or removes the item, stops the CfsManager transfer stored under
   * the item's driveFileId as a string.
   */
  override fun cancel2(item: DriveDownloadBean) {
    super.cancel2(item)
    val driveFileId = item.driveFileId
    logDebug("cancel:${driveFileId}")
    val cfsManager = CfsManager.getInstance(CommonUtils4.context)
    val key = driveFileId.toString()
    DriveLogger.log("CfsManager", "driveOriginDownloadTaskStop key = $key")
    @Suppress("UNCHECKED_CAST")
    CfsManager.stopTaskByKey(key, cfsManager.driveDownloadTasksOrDataExecutor as Map<String, FileTransferTask>)
  }

  /**
   * Besides draining the base queues, stops every download transfer held by CfsManager and calls
   * downloadTaskSetOnceFail for the current account.
   */
  override fun cancelAll(
      errorCode: Int,
      errorInfo: Map<String, Any?>,
  ): ArrayList<DriveDownloadBean> {
    val result = super.cancelAll(errorCode, errorInfo)
    logDebug("cancelAll errorCode: $errorCode, size: ${result.size}")
    CommonUtils4.context.let { context ->
      @Suppress("UNCHECKED_CAST")
      CfsManager.stopAllTasks(CfsManager.getInstance(context).driveDownloadTasksOrDataExecutor as Map<String, FileTransferTask>)
      val targetUserId = AccountSpUtil.getString(context, "headerUserId")
      DriveDbManager.getDownloadDao().downloadTaskSetOnceFail(targetUserId)
    }
    return result
  }

  /**
   * Replaces the base LinkedList, so items are polled in DriveDownloadBean's natural ordering; the
   * queue lives in the companion.
   */
  override fun getPendingQueue(): Queue<DriveDownloadBean> {
    return downloadQueue
  }

  /**
   * Every item not already queued, waiting or running is accepted.
   */
  override fun isEligible(item: DriveDownloadBean): Boolean {
    return true
  }

  override suspend fun scheduleItem(item: DriveDownloadBean) {
    realSchedule(item)
  }

  suspend fun realSchedule(item: DriveDownloadBean) {
    logDebug("realSchedule task info id: ${item.driveFileId}, name: ${item.fileName}")
    // A cancelled download still ends below, so its keys are removed; the cancellation is rethrown after.
    val run = runCatching { DriveDownloadFileTask().invoke(item) }
    // success is true only when the task returned a successful Result holding true; a thrown
    // exception or a failed Result both give false.
    val success = run.getOrNull()?.getOrNull()
    logDebug("realSchedule success: $success, fileName: ${item.fileName}")
    val ret = success == true
    synchronized(DriveSaveFileManager.INSTANCE) {
      DriveLogger.logWarn("DriveSaveFileManager", "downloadEnd start downloadBean: $item, ret: $ret")
      // For driveFileId 42 the keys are "0_42" and "1_42"; both are removed in finally whatever
      // the outcome, and then the end tips are shown.
      val key0 = "0_${item.driveFileId}"
      val key1 = "1_${item.driveFileId}"
      try {
        if (ret) {
          DriveSaveFileManager.saveDownloadedFile(item, key0, key1)
        } else {
          DriveLogger.logWarn("DriveSaveFileManager", "handleDownloadFailure download failed")
          // On failure downloadPending is set when downloadSource is 1 or when a "1_" entry for
          // this file is still registered.
          if (item.downloadSource == 1) {
            DriveSaveFileManager.downloadPending = true
          } else if (DriveSaveFileManager.downloadTasks[key1] != null) {
            DriveSaveFileManager.downloadPending = true
          }
        }
      } finally {
        val beans = DriveSaveFileManager.downloadTasks
        beans.remove(key0)
        beans.remove(key1)
        DriveSaveFileManager.showDownloadEndTips()
      }
      DriveLogger.logWarn("DriveSaveFileManager", "downloadEnd end")
    }
    run.exceptionOrNull()?.let { throw it }
  }

  companion object {

    val instance: DriveDownloadManager

    private val downloadQueue: PriorityQueue<DriveDownloadBean>

    init {
      // A missing config or a count of 0 or less falls back to 4; a configured 6 is used as is.
      val count = DriveConfigProvider.clientConfig?.concurrentDownloadCount ?: 0
      val concurrentDownloadCount = count.takeIf { it > 0 } ?: 4
      DriveLogger.logWarn("DriveConfigProvider", "getConcurrentDownloadCount: $concurrentDownloadCount")
      instance = DriveDownloadManager("DriveDownloadManager", concurrentDownloadCount)
      downloadQueue = PriorityQueue()
    }
  }
}
