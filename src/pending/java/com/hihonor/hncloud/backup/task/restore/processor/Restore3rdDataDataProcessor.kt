/*
 * Restores one app's private data directory through PMS sessions, optionally restoring a set of
 * special files first and checking them against a fresh scan. execute runs restoreSpecialFiles
 * only when the app's special-file rule is on and special details exist; that path moves the files
 * from the backup data area into a restore staging area, pushes them with a PMS "restore",
 * rebuilds a brief listing with "get_brief" and compares sizes, retrying after clearing app data.
 * Then the normal files go through a "move" or "restore" session. Per-app report records in
 * ReportRegistry.manager.reportMap are updated at each stage, and the filter and brief files in
 * the cache directory are reused by every attempt.
 */
package com.hihonor.hncloud.backup.task.restore.processor

import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail
import com.hihonor.hncloud.backup.data.snapshot.BriefItem
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo
import com.hihonor.hncloud.backup.system.pms.PmsParams
import com.hihonor.hncloud.backup.system.pms.PmsSessionManager
import com.hihonor.hncloud.backup.task.base.AbstractCancellable
import com.hihonor.hncloud.backup.task.base.OperationUnit
import com.hihonor.hncloud.backup.task.base.successOr
import com.hihonor.hncloud.base.exception.CException
import com.hihonor.hncloud.base.utils.StringUtil
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule
import com.hihonor.hncloud.config.bean.backup.SpecialFileRule
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import unnamed.CommonUtils4
import unnamed.AppLogger
import unnamed.BackupBriefParser
import unnamed.BackupPaths
import unnamed.BriefItemFilter
import unnamed.CollectionUtils
import unnamed.CountLogUtils
import unnamed.DialogFactory
import unnamed.ErrorLogger
import unnamed.FileUtil
import unnamed.LogHelper
import unnamed.PathUtils
import unnamed.PmsProgressCallback
import unnamed.ProcessUtil
import unnamed.ReportRegistry

/**
 * 三方Data/Data文件恢复处理器
 *
 */
class Restore3rdDataDataProcessor(
    parent: AbstractCancellable,
    private val backupId: String,
    private val uid: Int,
    private val specialFiles: List<BackupAppDataDetail>,
    private val appInfo: RecoverAppInfo,
    private val pmsProgressCallBack: PmsProgressCallback
) : OperationUnit<Restore3rdDataDataFileParams, Boolean>(parent) {
    /**
     * Set only by restoreSpecialFiles and read only by the end log in execute, so it stays 0 when
     * the special-file step is skipped.
     */
    private var specialTotalFileSize: Long = 0

    /**
     * Filter file that lists the scan directories; it is rewritten by each createSpecialDataBrief
     * call.
     */
    private val filterPath: String by lazy { defaultFilterPath() }

    /**
     * Written by the "get_brief" session and read back by filterDifferentDetailsByRescan; each
     * attempt deletes it before a new scan.
     */
    private val briefFilePath: String by lazy { defaultBriefFilePath() }


    /**
     * Special files are handled before normal files, and their failure returns false before any
     * normal file is restored. An IOException from either step becomes CException 13066, while a
     * CException raised inside passes through unchanged.
     */
    @Throws(CException::class)
    override fun execute(
        parameters: Restore3rdDataDataFileParams
    ): Boolean {
        AppLogger.i(TAG, "execute start")
        val mResult = try {
            AppLogger.i(
                TAG,
                "isSpecialFileRuleEnable:${appInfo.isSpecialFileRuleEnable}, specialFiles.size:${specialFiles.size} ")
            // Short-circuit order matters: restoreSpecialFiles is only called when the rule is on
            // and the list is non-empty.
            if (appInfo.isSpecialFileRuleEnable &&
                CollectionUtils.isNotEmpty(specialFiles)&&
                !restoreSpecialFiles(parameters)) {
                AppLogger.w(TAG, "execute restoreSpecialFiles result: false", null)
                return false
            }
            // The Boolean from this call is the value of the try expression and so becomes
            // mResult.
            pmsRestore3rdDataDataFiles(
                parameters.cacheDir,
                parameters.targetDir,
                parameters.supportPmsMove
            )
        } catch (e: IOException) {
            AppLogger.e(TAG, "execute IOException error, msg = $e", null)
            throw CException(13066, e.message)
        }
        // The staging directory is removed only after full success with the rule on; on failure,
        // or with the rule off, it is left in place.
        if (mResult && appInfo.isSpecialFileRuleEnable) {
            FileUtil.delete(File(BackupPaths.restoreDataPath(backupId, appInfo.appId)))
        }
        AppLogger.i(
            TAG,
            "execute end result:" + mResult + " specialTotalFileSize:" + specialTotalFileSize
        )
        return mResult
    }

    /**
     * Returns true as soon as the app is found not to be in the foreground, and false after three
     * foreground checks. The sleeps follow 3000 + i * 2000 ms: 3000, 5000 and 7000, so the worst
     * case waits about 15 seconds. The last sleep also runs before false is returned. ensureActive
     * before each check lets a cancel stop the wait.
     */
    private fun checkAppIsForeground(appId: String): Boolean {
        for (i in 0 until MAX_RETRIES) {
            AppLogger.i(TAG, "cleanAppData retryCount=$i")
            ensureActive()
            if (!ProcessUtil.isForeground(CommonUtils4.context,
                    ProcessUtil.getRunningProcesses(),
                    appId)) {
                return true
            }
            // 等待时间逐次递增后重试
            SystemClock.sleep(3000L + i * 2000L)
        }
        return false
    }

    /**
     * Precondition: the app must not be in the foreground, else CException 13062 with "r_recover"
     * is thrown instead of returning false. The clean runs as a child CleanAppDataProcessor of
     * this unit, and its result goes through successOr with false as the fallback.
     */
    @Throws(CException::class)
    private fun cleanAppData(appId: String): Boolean {
        if (!checkAppIsForeground(appId)) {
            val errMsg = (TAG
                + " cleanAppData, "
                + appId
                + " is isForegroundProcess app")
            throw CException(13062, errMsg, "r_recover")
        }
        val cleanAppData = CleanAppDataProcessor(this)
        val params = CleanDataParams(CommonUtils4.context, appId, uid)
        val successOr = successOr(cleanAppData.doWork(params), false)
        return successOr
    }

    /**
     * Does nothing when PMS supports move. Otherwise it creates an empty ".txt" file in cacheDir
     * if none exists; a failure to create it is only logged and the restore goes on.
     */
    private fun createPmsTempFile(cacheDir: String, supportPmsMove: Boolean) {
        if (supportPmsMove) {
            return
        }
        val oldData = File(cacheDir, ".txt")
        if (!oldData.exists()) {
            try {
                val isSuccess = oldData.createNewFile()
                AppLogger.d(TAG, "create pms txt file result = $isSuccess")
            } catch (e: IOException) {
                ErrorLogger.warn("create pms txt file result = ", e.message, TAG, null)
            }
        }
    }

    /**
     * Builds the filter from every rule's non-empty scanDir, then asks PMS for a brief of those
     * paths, with two attempts. The first success returns at once, so the end log is skipped. A
     * second failure throws CException 12000 holding both failure messages, but the catch below
     * only logs it. The caller then reads whatever brief exists, and it was deleted beforehand.
     */
    private fun createSpecialDataBrief() {
        AppLogger.i(TAG, "createSpecialDataBrief start")
        val filesInfo: MutableList<String> = ArrayList()
        // Passed empty to generateFilterFile.
        val localFileList: MutableList<String> = ArrayList()
        val rules = appInfo.backupSpecialFileRule.fileRules
        rules?.forEach { rule: SpecialFileRule ->
            if (!rule.scanDir.isNullOrEmpty()) {
                filesInfo.add(rule.scanDir!!)
            }
        }
        // Without scan directories no brief is made, so the later comparison finds the brief empty
        // and both lists come back empty.
        if (filesInfo.isEmpty()) {
            AppLogger.i(TAG, "createSpecialDataBrief pathList is empty")
            return
        }
        try {
            PmsSessionManager.generateFilterFile(filterPath, filesInfo, localFileList)

            val briefPathFile = File(briefFilePath)
            // Removing the old brief keeps a failed scan from leaving the previous attempt's
            // listing to be compared.
            Files.deleteIfExists(briefPathFile.toPath())
            val sb = StringBuilder()
            // Two attempts: index 0 is the normal scan and index 1 is the last chance.
            for (i in 0..1) {
                PmsSessionManager.openSession(this).use { session ->
                    val args: MutableList<String> = ArrayList(2)
                    args.add(filterPath)
                    args.add(briefFilePath)
                    // 返回true表示执行成功,结束查找
                    if (successOr(session.doWork(PmsParams("get_brief",
                            "byfile", args)), false)) {
                        return
                    } else {
                        // Collects "index:message;" for each failed attempt, for example
                        // "0:msgA;1:msgB;", which ends up in the exception text.
                        sb.append("$i:${session.failMessage};")
                        ensureActive()
                        // 第二次是保底的，失败退出查找
                        if (i == 1) {
                            throw CException(12000, "scan sdata brief file failed:$sb")
                        }
                        AppLogger.i(TAG,
                            "scan backup data retry $i args:" + StringUtil.listToStringAddMask(args,
                                " "))
                        handleCancelException()
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.error("createSpecialDataBrief error:", e, TAG, null)
        }
        AppLogger.i(TAG, "createSpecialDataBrief end")
    }

    /**
     * Keeps only the details whose file exists under the restore staging path, keyed by
     * relativePath. A later detail with the same relativePath replaces the earlier one. When the
     * on-disk length differs from the snapshot, the detail itself is changed to the real length,
     * so the rescan compares against what was actually staged. For example, a snapshot size of 100
     * and a local size of 96 set fileSize to 96.
     */
    private fun getLocalFileAppDataDetail(
        specialFileList: List<BackupAppDataDetail>
    ): MutableMap<String, BackupAppDataDetail> {
        val restoreDataPath = BackupPaths.restoreDataPath(backupId, appInfo.appId)
        val localFileList = mutableMapOf<String, BackupAppDataDetail>()  //key 相对路径
        // 获取恢复目录下的数据，和快照详情对比
        specialFileList.forEach { fileDetail ->
            val localFile = File(restoreDataPath, fileDetail.relativePath)
            if (localFile.exists()) {
                if (fileDetail.fileSize != localFile.length()) {
                    AppLogger.w(
                        TAG,
                        "getLocalFileAppDataDetail snapshotSize!=localSize fileName:" + localFile.name + " fileSize:" + localFile.length() + " snapshotSize:" + fileDetail.fileSize,
                        null
                    )
                    // This mutates the caller's BackupAppDataDetail objects, which are the same
                    // objects held in specialFiles.
                    fileDetail.fileSize = localFile.length()
                }
                localFileList[fileDetail.relativePath] = fileDetail
            } else {
                AppLogger.w(
                    TAG,
                    "getLocalFileAppDataDetail localFile not exist fileName:" + localFile.name + " snapshotSize:" + fileDetail.fileSize,
                    null
                )
            }
        }
        CountLogUtils.logListCounts(
            localFileList.size,
            specialFileList.size,
            "getLocalFileAppDataDetail localFileList:",
            ", specialFileList:",
            TAG
        )
        return localFileList
    }

    /**
     * Moves each special file from the backup data path to the same relative path under the
     * restore staging path. A missing source is skipped with a warning. When rename fails, the
     * file is copied with REPLACE_EXISTING and the source is then deleted. An IOException from the
     * copy propagates to execute.
     */
    @Throws(IOException::class)
    private fun moveSpecialFiles(specialFileList: List<BackupAppDataDetail>) {
        LogHelper.logCount(specialFileList.size, "moveSpecialFiles start specialFileList:", TAG)
        val backupDataPath = BackupPaths.backupDataPath(backupId, appInfo.appId)
        val restoreDataPath = BackupPaths.restoreDataPath(backupId, appInfo.appId)
        specialFileList.forEach { fileDetail ->
            val srcFile = File(backupDataPath, fileDetail.relativePath)
            if (!srcFile.exists()) {
                ErrorLogger.warn("moveSpecialFiles srcFile: ", srcFile.path, TAG, null)
                return@forEach
            }
            val targetFile = File(restoreDataPath, fileDetail.relativePath)
            // Creates the parent directories first, because neither renameTo nor the copy would
            // create nested directories.
            targetFile.getParentFile()?.mkdirs()
            AppLogger.d(TAG, "moveSpecialFiles srcFile:" + srcFile.path + " targetFile:" + targetFile.path)
            val renameSuccess = srcFile.renameTo(targetFile)
            if (!renameSuccess) {
                ErrorLogger.info("moveSpecialFiles error fileName:",
                    fileDetail.fileName,
                    TAG,
                    null)
                FileUtil.copy(srcFile,
                    targetFile,
                    true,
                    StandardCopyOption.REPLACE_EXISTING)
                LogHelper.logBoolean(
                    "moveSpecialFiles delete srcFile result: ",
                    TAG,
                    FileUtil.delete(srcFile)
                )
            }
        }
        AppLogger.i(TAG, "moveSpecialFiles end")
    }

    /**
     * 使用PMS恢复普通文件
     *
     * @return true：恢复结果成功，false：恢复结果失败
     */
    @Throws(IOException::class, CException::class)
    private fun pmsRestore3rdDataDataFiles(
        cacheDir: String,
        appDataDir: String,
        supportPmsMove: Boolean
    ): Boolean {
        LogHelper.logBoolean("pmsRestoreNormalFiles start supportPmsMove: ", TAG, supportPmsMove)
        var result = true
        // Normal files are restored only when backupDataPath/appId/appId/ exists and has at least
        // one entry. Otherwise nothing runs and the result stays true.
        if (File(
                CountLogUtils.joinPath(
                    BackupPaths.backupDataPath(backupId,
                        appInfo.appId), File.separator, appInfo.appId, File.separator
                )
            ).run {
                exists() && !this.listFiles().isNullOrEmpty()
            }) {
            // 如果pms封装层接口支持move，直接使用
            result = pmsRestoreFiles(cacheDir, appDataDir, supportPmsMove, true)
            if (!result) {
                AppLogger.i(TAG, "pmsRestoreFilesAndCheck pmsRestoreFiles false")
            }
        }
        LogHelper.logBoolean("pmsRestoreNormalFiles end result: ", TAG, result)
        return result
    }

    /**
     * Opens a "data/data" session tied to the progress callback and sends one "dir" command with
     * args [cacheDir, appDataDir]. The command is "move" when supported and "restore" otherwise.
     * The use block closes the session even if doWork throws, and the Boolean comes from successOr
     * with false as the fallback.
     */
    @Throws(CException::class)
    private fun pmsRestoreFiles(
        cacheDir: String,
        appDataDir: String,
        supportPmsMove: Boolean,
        isCalculateProgress: Boolean
    ): Boolean {
        AppLogger.i(TAG, "pmsRestoreFiles start")
        // 创建一个文本文件，给pms使用
        createPmsTempFile(cacheDir, supportPmsMove)
        val result = PmsSessionManager.openSession(this, "data/data",
            pmsProgressCallBack).use { pmsRestoreSession ->
            pmsRestoreSession.timeOutWaitingTag = 2
            pmsRestoreSession.setIsCalculateProgress(isCalculateProgress)
            val args: MutableList<String> = ArrayList(2)
            args.add(cacheDir)
            args.add(appDataDir)
            val params = if (supportPmsMove) {
                //如果pms封装层接口支持move，直接使用
                PmsParams("move", "dir", args)
            } else {
                PmsParams("restore", "dir", args)
            }
            successOr(pmsRestoreSession.doWork(params), false)
        }
        LogHelper.logResult(
            StringBuilder("pmsRestoreFiles supportPmsMove: ").append(supportPmsMove).append(", result: "),
            result,
            TAG
        )
        return result
    }

    /**
     * Restores the staged special files, rescans them and repeats up to getLoopCount times until
     * every staged file matches its scanned size. A PMS failure or a failed app-data clean returns
     * false. Running out of attempts with differences still left returns true and reports success.
     */
    @Throws(IOException::class, CException::class)
    private fun pmsRestoreSpecialFilesAndCheck(
        cacheDir: String,
        appDataDir: String,
        specialFileList: List<BackupAppDataDetail>
    ): Boolean {
        LogHelper.logCount(
            specialFileList.size,
            "pmsRestoreFilesAndCheck start specialFileList:",
            TAG
        )
        val localFileList = getLocalFileAppDataDetail(specialFileList)
        // An empty staging map returns true without any PMS call or final report.
        if (CollectionUtils.isEmpty(localFileList)) {
            AppLogger.w(TAG, "pmsRestoreSpecialFilesAndCheck localFileList is empty", null)
            return true
        }
        val retryCount = appInfo.backupSpecialFileRule.getLoopCount()
        var calculateProgress = true
        var diffList: List<BackupAppDataDetail> = mutableListOf()
        // If getLoopCount is 0 or less, the loop body never runs, and the method reports success
        // and returns true.
        for (index in 0..<retryCount) {
            ensureActive()
            val errorMsgBuilder = StringBuilder()
            // Every attempt after the first clears the app's data before restoring again, and only
            // the first attempt feeds progress. The clean can throw if the app stays in the
            // foreground.
            if (index > 0) {
                val cleanResult = cleanAppData(appInfo.appId)
                LogHelper.logBoolean("pmsRestoreFilesAndCheck cleanResult:", TAG, cleanResult)
                if (!cleanResult) {
                    return false
                }
                calculateProgress = false
            }
            // Always passes false for supportPmsMove, so the "restore" command is used and
            // createPmsTempFile makes its marker file.
            val effect = pmsRestoreFiles(cacheDir, appDataDir, false, calculateProgress)
            // Recorded before the result is checked, so a failed attempt still stores its retry
            // index and failure status.
            recordRestoreSpecialFileReport(appInfo.appId,
                effect,
                index)
            if (!effect) {
                return false
            }
            // Wall-clock time of the brief generation, stored in the report for this attempt.
            val brieStartTime = System.currentTimeMillis()
            createSpecialDataBrief()
            val brieConsumeTime = System.currentTimeMillis() - brieStartTime
            val result = filterDifferentDetailsByRescan(localFileList,
                briefFilePath,
                appInfo.backupSpecialFileRule,
                errorMsgBuilder,
                "/sdata"
            )
            val sameList = result.first
            diffList = result.second
            reportAppRestoreDetailMsg(appInfo.appId,
                errorMsgBuilder.toString(),
                brieStartTime,
                brieConsumeTime,
                diffList.size)
            // Success needs every staged file matched with an equal size. Files missing from the
            // brief fall into neither list, so they also keep this from being true. For example, 5
            // staged files, 4 same and 1 changed lead to another attempt, or to the end of the
            // loop.
            if (sameList.size == localFileList.size) {
                AppLogger.i(
                    TAG,
                    "pmsRestoreFilesAndCheck index: $index restore special file success"
                )
                break
            }
            AppLogger.i(
                TAG,
                ErrorLogger.buildCounts(
                    index,
                    sameList.size,
                    "pmsRestoreFilesAndCheck index: ",
                    " sameCount:",
                    " changeCount:"
                )
                    .append(diffList.size).toString()
            )
        }
        LogHelper.logChange(
            ErrorLogger.buildCounts(
                localFileList.size,
                specialFileList.size,
                "pmsRestoreFilesAndCheck end localFileList:",
                " specialFileList:",
                " changeCount:"
            ),
            diffList.size,
            TAG
        )
        // Reached both after a full match and after running out of attempts, so the final return
        // code is 0 in either case.
        reportAppRestoreMsg(appInfo.appId)
        return true;
    }

    /**
     * 按重新扫描得到的brief文件比对本地文件大小，拆分出大小一致和发生变化的文件
     */
    private fun filterDifferentDetailsByRescan(
        keyFileList: Map<String, BackupAppDataDetail>,
        briefPath: String,
        backupSpecialFileRule: BackupSpecialFileRule,
        changedInfoBuilder: StringBuilder,
        rootType: String
    ): Pair<List<BackupAppDataDetail>, List<BackupAppDataDetail>> {
        // Splits the staged details by the size the rescan reports. Brief entries with a relative
        // path found in keyFileList go to sameList when the sizes are equal, or to diffList with a
        // note such as "path:a/b.db,localSize:2048,briefSize:1024;". Brief entries not in the map
        // are ignored, and map entries absent from the brief appear in neither list. A path listed
        // twice in the brief adds its detail twice. rootType is only logged.
        AppLogger.i(
            SPECIAL_FILE_TAG,
            "filterDifferentDetailsByRescan start briefPath:" + StringUtil.subStringAddMask(briefPath) + " rootType:" + rootType
        )
        val sameList = ArrayList<BackupAppDataDetail>()
        val diffList = ArrayList<BackupAppDataDetail>()
        if (CollectionUtils.isEmpty(keyFileList)) {
            AppLogger.w(SPECIAL_FILE_TAG, "filterDifferentDetailsByRescan keyFileList is empty", null)
            return Pair(sameList, diffList)
        }
        // Entries are read through BriefItemFilter built from the same special-file rule with 0 as
        // the second argument.
        val briefList = BackupBriefParser.readBriefItems(briefPath, BriefItemFilter(backupSpecialFileRule, 0))
        if (CollectionUtils.isEmpty(briefList)) {
            AppLogger.w(SPECIAL_FILE_TAG, "filterDifferentDetailsByRescan briefList is empty", null)
            return Pair(sameList, diffList)
        }
        for (item: BriefItem in briefList) {
            if (TextUtils.isEmpty(item.filePath)) {
                continue
            }
            // Brief paths are converted with PathUtils.getRelativePath so they match the
            // relativePath keys built from the snapshot.
            val detail = keyFileList[PathUtils.getRelativePath(item.filePath)]
            if (detail != null) {
                AppLogger.d(
                    SPECIAL_FILE_TAG,
                    "filterDifferentDetailsByRescan updateInfo appDataDetail:" + detail.relativePath + " localSize:" + detail.fileSize + " briefSize:" + item.size
                )
                if (detail.fileSize == item.size) {
                    sameList.add(detail)
                } else {
                    diffList.add(detail)
                    changedInfoBuilder.append("path:")
                    changedInfoBuilder.append(detail.relativePath)
                    changedInfoBuilder.append(",localSize:")
                    changedInfoBuilder.append(detail.fileSize)
                    changedInfoBuilder.append(",briefSize:")
                    changedInfoBuilder.append(item.size)
                    changedInfoBuilder.append(";")
                }
            }
        }
        AppLogger.i(
            SPECIAL_FILE_TAG,
            "filterDifferentDetailsByRescan end sameList:" + sameList.size + " diffList:" + diffList.size
        )
        return Pair(sameList, diffList)
    }

    /**
     * Updates the app's report record after each restore attempt. A missing appId or record makes
     * this a no-op. Success after a retry clears the changed count and info left by the previous
     * comparison. Failure stores the elapsed time since specialFileStartTime and a return code of
     * 1.
     */
    private fun recordRestoreSpecialFileReport(
        appId: String?,
        restoreStatus: Boolean,
        retryNum: Int
    ) {
        val manager = ReportRegistry.manager
        if (appId.isNullOrEmpty()) {
            return
        }
        val reportMap = manager.reportMap
        if (!reportMap.containsKey(appId)) {
            return
        }
        val record = reportMap[appId]
        if (record != null) {
            record.specialFileRetryNum = retryNum
            if (restoreStatus) {
                if (retryNum > 0) {
                    record.specialFileChangedCount = null
                    record.specialFileChangedInfo = null
                }
            } else {
                val recordStartTime = record.specialFileStartTime
                if (recordStartTime != null) {
                    record.specialFileConsumeTime =
                        System.currentTimeMillis() - recordStartTime
                }
                record.recoverSpecialFilesRet = 1
            }
        }
    }

    /**
     * Overwrites the brief timing and change details on every attempt, so only the last attempt's
     * values remain.
     */
    private fun reportAppRestoreDetailMsg(
        appId: String?,
        restoreReportMsg: String,
        brieStartTime: Long,
        brieConsumeTime: Long,
        detailChangedCount: Int
    ) {
        val manager = ReportRegistry.manager
        if (appId.isNullOrEmpty()) {
            return
        }
        val reportMap = manager.reportMap
        if (!reportMap.containsKey(appId)) {
            return
        }
        val record = reportMap[appId]
        if (record != null) {
            record.getSpecialFileBriefStartTime = brieStartTime
            record.getSpecialFileBriefConsumeTime = brieConsumeTime
            record.specialFileChangedCount = detailChangedCount
            record.specialFileChangedInfo = restoreReportMsg
        }
    }

    /**
     * Final success record: a return code of 0 and the total time since specialFileStartTime,
     * which recordRestoreSpecialFile set.
     */
    private fun reportAppRestoreMsg(appId: String?) {
        val manager = ReportRegistry.manager
        if (appId.isNullOrEmpty()) {
            return
        }
        val reportMap = manager.reportMap
        if (!reportMap.containsKey(appId)) {
            return
        }
        val record = reportMap[appId]
        if (record != null) {
            record.recoverSpecialFilesRet = 0
            val recordStartTime = record.specialFileStartTime
            if (recordStartTime != null) {
                record.specialFileConsumeTime =
                    System.currentTimeMillis() - recordStartTime
            }
        }
    }

    /**
     * 恢复备份的重要数据
     *
     * @return true：恢复成功，false：恢复失败
     */
    @Throws(IOException::class, CException::class)
    private fun restoreSpecialFiles(parameters: Restore3rdDataDataFileParams): Boolean {
        // Order: record start and totals, move files into staging, record the move time, then
        // restore and check them.
        AppLogger.i(TAG, "restoreSpecialFiles start")
        val specialStartTime = System.currentTimeMillis()
        var totalSpecialFileSize: Long = 0
        // Sums the snapshot sizes of every detail, including files later found missing. For
        // example, sizes 10, 20 and 30 give 60.
        specialFiles.forEach { totalSpecialFileSize += it.fileSize }
        specialTotalFileSize = totalSpecialFileSize
        recordRestoreSpecialFile(appInfo.appId,
            specialStartTime,
            specialFiles.size.toLong(),
            specialTotalFileSize)
        val startTime = System.currentTimeMillis()
        moveSpecialFiles(specialFiles)
        recordTimeConsume(appInfo.appId, startTime)
        val restoreDataPath = BackupPaths.restoreDataPath(backupId, appInfo.appId)
        // The PMS source is restoreDataPath/appId/, the staging area that moveSpecialFiles filled.
        val spcAppDataDir = CountLogUtils.joinPath(restoreDataPath,
            File.separator,
            appInfo.appId,
            File.separator)
        if (!pmsRestoreSpecialFilesAndCheck(spcAppDataDir,
                parameters.targetDir,
                specialFiles)) {
            AppLogger.i(TAG, "restoreSpecialFiles pmsRestoreSpecialFilesAndCheck false")
            return false
        }
        AppLogger.i(TAG, "restoreSpecialFiles end")
        return true
    }

    /**
     * Stores the start time, file count and total size that later report calls build on. The Long
     * count is narrowed with toInt.
     */
    private fun recordRestoreSpecialFile(
        appId: String?,
        startTime: Long,
        size: Long,
        specialTotalFileSize: Long
    ) {
        val manager = ReportRegistry.manager
        if (appId.isNullOrEmpty()) {
            return
        }
        val reportMap = manager.reportMap
        if (!reportMap.containsKey(appId)) {
            return
        }
        val record = reportMap[appId]
        if (record != null) {
            record.specialFileStartTime = startTime
            record.specialFileCount = size.toInt()
            record.specialFileSize = specialTotalFileSize
        }
    }

    /**
     * Stores how long the move into staging took, as computed by DialogFactory.elapsedTime from
     * startTime.
     */
    private fun recordTimeConsume(appId: String?, startTime: Long) {
        if (appId.isNullOrEmpty()) {
            return
        }
        val reportMap = ReportRegistry.manager.reportMap
        if (!reportMap.containsKey(appId)) {
            return
        }
        val record = reportMap[appId]
        if (record != null) {
            record.renameConsumeTime =
                DialogFactory.elapsedTime(startTime)
        }
    }

    companion object {
        private const val TAG = "Restore3rdDataDataProcessor"

        private const val SPECIAL_FILE_TAG = "BackupSpecialFileUtil"

        // 重试次数
        private const val MAX_RETRIES = 3

        /**
         * Fixed file name in the app cache directory, so every instance uses the same filter file.
         */
        fun defaultFilterPath(): String {
            return (CommonUtils4.context.cacheDir.toString() + File.separator
                    + "user_special_restore_data_filter.txt")
        }

        /**
         * Fixed file name in the app cache directory, so every instance uses the same brief file.
         */
        fun defaultBriefFilePath(): String {
            return (CommonUtils4.context.cacheDir.toString() + File.separator
                    + "user_special_restore_data_brief.txt")
        }
    }
}
