/*
 * Uploads an app's backup data to the cloud by taking batches from two background producers and
 * sending them in pages of up to BACKUP_PAGE_SIZE upload details. startUpload runs an untar-reuse
 * step, then starts a FullMetaDataProducer and a BackupTarProducer on the IO executor. Both
 * producers share one BackupMetaStorage, whose lock, conditions, queues and byte counters the
 * consumer loop uses to take batches. batchUpload sends each page through CFS, confirms file ids
 * over the network, records results in the database and deletes the uploaded local files. cancel
 * passes cancellation to both producers before the base class.
 */
package unnamed

import android.text.TextUtils
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail
import com.hihonor.hncloud.backup.bean.CloudSpace
import com.hihonor.hncloud.backup.net.BackupNetRepository
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean
import com.hihonor.hncloud.base.exception.CException
import com.hihonor.hncloud.cfs.bean.FileUploadInfo
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.stream.Collectors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.asExecutor
import com.hihonor.hncloud.backup.net.RespWithErrorData
import com.hihonor.hncloud.base.bean.BaseResult
import com.hihonor.hncloud.backup.bean.OperateFileResult

/**
 * cloudSpace is optional; when it is not null, the running total of batch sizes is checked against
 * it before each batch's contents are added to a page.
 */
class AppDataUploadStrategy(task: BackupDataUploadTask, config: java.util.function.Consumer<List<FileUploadInfo>>, @JvmField val cloudSpace: CloudSpace?) : BackupUploadStrategy(task, config) {
    companion object {
        final const val MODULE_NAME = "AppDataUploadStrategy"
        /**
         * Page size for batchUpload: metaList is flushed when its size reaches exactly this value,
         * and any shorter remainder is flushed when a phase runs out of batches.
         */
        private const val BACKUP_PAGE_SIZE = 60
    }

    /**
     * Held so cancel can reach the producer running on the IO executor; it is null until
     * startUpload creates it, so an early cancel skips it.
     */
    @JvmField
    var fullMetaProducer: FullMetaDataProducer? = null

    /**
     * Held for cancel in the same way as fullMetaProducer; it is set in startUpload after the
     * untar-reuse step.
     */
    @JvmField
    var tarProducer: BackupTarProducer? = null

    // details skipped because the cloud already holds the same content
    @JvmField
    val excludedDetails = ArrayList<BackupAppDataUploadDetail>()

    override fun getModule(): String {
        return MODULE_NAME
    }

    /**
     * Runs the whole upload on the calling thread and returns only through markCompleted, or
     * throws CException when the shared storage reports an error. The ensureActive calls between
     * steps let a cancel stop the loop at the next checkpoint.
     */
    override fun startUpload(gr: SnapshotHandlerParams) {
        val fr = gr.functions
        // The count is read through the executor's safeRead. Zero means no file details are
        // recorded, so the task completes at once without starting either producer.
        val briefCount = fr.executor.safeRead { fr.detailDao.getDetailFilesCount() } as Int
        if (briefCount == 0) {
            Logger.logInfo(MODULE_NAME, "upload end. only directory.")
            markCompleted()
            return
        }
        // The reuse step's value, or an empty list when it is null, becomes the detail list handed
        // to the tar producer.
        val uploadCount = UnTarReuseProcessor(this, 0).execute(gr)
        val uploadDataList = (uploadCount.value ?: ArrayList<BackupAppDataDetail>()) as List<*>
        Logger.logInfo(MODULE_NAME, "upload start")
        val metaStorage = BackupMetaStorage()
        val metaProducer = FullMetaDataProducer(this, fr, appInfo, metaStorage)
        fullMetaProducer = metaProducer
        // Both producers get the same metaStorage, which is the only channel between them and the
        // consumer loop below.
        val tarProducer = BackupTarProducer(this, uploadDataList as List<BackupTarDetail>, fr, appInfo, metaStorage)
        this.tarProducer = tarProducer
        ensureActive()
        // The producers run concurrently on the IO dispatcher's executor, while this thread acts
        // as the single consumer of their batches.
        val executor = kotlinx.coroutines.Dispatchers.IO.asExecutor()
        executor.execute(metaProducer)
        executor.execute(tarProducer)
        // metaList and metaMap hold the page being built. metaMap maps a detail uuid to its source
        // meta, or a tar dir name to null, so batchUpload knows which uploaded items have a local
        // detail row to update.
        val metaList = ArrayList<BackupAppDataUploadDetail>()
        val metaMap = HashMap<String, BackupAppDataDetail?>(120)
        val taskStartTime = System.currentTimeMillis()
        var totalSize = 0L
        var tarCount = 0L
        var tarSize = 0L
        while (true) {
            ensureActive()
            Logger.logDebug(MODULE_NAME, "upload takeUploadBatchMeta start")
            // take the next batch of normal metas and prepared tars, waiting while both queues are empty
            var uploadBatch: BatchMeta? = null
            metaStorage.lock.lock()
            // pendingBytes is zeroed before waiting and set only once a batch is taken, so it
            // covers just the batch of this pass.
            metaStorage.pendingBytes = 0L
            try {
                while (true) {
                    // Failure is checked before anything else, so an error stops the wait even
                    // while batches are still queued; the byte counters are zeroed and uploadBatch
                    // stays null.
                    if (metaStorage.failed) {
                        val normalSize = metaStorage.normalBytes
                        val remainTarSize = metaStorage.tarBytes
                        Logger.logInfo("BackupMetaDataStorage", "takeUploadBatchMeta isError remain normalSize:" + normalSize + " tarSize:" + remainTarSize)
                        metaStorage.normalBytes = 0L
                        metaStorage.tarBytes = 0L
                        break
                    }
                    // The normal phase ends only when both producers have finished and both queues
                    // are drained; uploadBatch then stays null and the abnormal-tar phase begins.
                    if (metaStorage.tarFinished && metaStorage.tarBatches.isEmpty() && metaStorage.normalDone && metaStorage.normalBatches.isEmpty()) {
                        Logger.logInfo("BackupMetaDataStorage", "takeUploadBatchMeta end remain normalSize:" + metaStorage.normalBytes + " tarSize:" + metaStorage.tarBytes)
                        break
                    }
                    if (metaStorage.normalBatches.isEmpty() && metaStorage.tarBatches.isEmpty()) {
                        Logger.logInfo("BackupMetaDataStorage", "takeUploadBatchMeta empty wait")
                        // await releases the lock while waiting, and the loop re-checks every
                        // condition after waking, so a wakeup with nothing queued simply waits
                        // again.
                        metaStorage.normalReady.await()
                        continue
                    }
                    val sizeRef = Ref.LongRef()
                    val localSizeRef = Ref.LongRef()
                    // Every queued tar batch is drained in one pass, but only one normal batch is
                    // polled. Example: tar batches of size 10, 20 and 5 plus a normal batch of 40
                    // give one combined batch of size 75.
                    val tarBatches = ArrayList<Any?>(metaStorage.tarBatches)
                    metaStorage.tarBatches.clear()
                    var tarDetails: ArrayList<Any?>? = null
                    if (!tarBatches.isEmpty()) {
                        tarDetails = ArrayList()
                        tarBatches.forEach { b -> b as BatchMeta; tarDetails.addAll(b.tarList); sizeRef.element += b.size; localSizeRef.element += b.cachedSize }
                    }
                    // tarBytes drops to zero because all tar batches were drained, while
                    // normalBytes falls only by the cachedSize of the single normal batch taken.
                    metaStorage.tarBytes = 0L
                    val normalBatch = metaStorage.normalBatches.poll() as BatchMeta?
                    if (normalBatch != null) {
                        sizeRef.element += normalBatch.size
                        val localSize = normalBatch.cachedSize
                        localSizeRef.element += localSize
                        metaStorage.normalBytes -= localSize
                    }
                    // In the combined batch, metaList is null when no normal batch was queued and
                    // tarList is null when no tar batch was queued.
                    val batch = BatchMeta(normalBatch?.metaList, tarDetails, sizeRef.element, localSizeRef.element)
                    metaStorage.pendingBytes = localSizeRef.element
                    Logger.logInfo("BackupMetaDataStorage", "takeUploadBatchMeta data " + batch + " remain normalSize:" + metaStorage.normalBytes + " tarSize:" + metaStorage.tarBytes)
                    uploadBatch = batch
                    break
                }
            } catch (e: InterruptedException) {
                // On interrupt the error is recorded through markError and the thread's interrupt
                // flag is restored; uploadBatch stays null.
                metaStorage.markError("takeUploadBatchMeta interrupted", false)
                Thread.currentThread().interrupt()
            } finally {
                metaStorage.lock.unlock()
            }
            Logger.logDebug(MODULE_NAME, "upload takeUploadBatchMeta end")
            // A space error is checked before the general failure so it is thrown with its own
            // code; both cases carry the storage's errorMsg.
            if (metaStorage.spaceError) {
                throw CException(11021, metaStorage.errorMsg, "b_pms_copy_file")
            }
            if (metaStorage.failed) {
                throw CException(12000, metaStorage.errorMsg, "b_pms_copy_file")
            }
            // A null batch with no error means the normal and tar queues are finished. The page is
            // flushed, TarReuseExceptionHandler runs, and then the abnormal tar batches in
            // extraBatches are drained.
            if (uploadBatch == null) {
                if (metaList.isNotEmpty()) {
                    batchUpload(metaList, fr, metaMap)
                    metaList.clear()
                    metaMap.clear()
                }
                ensureActive()
                // The handler receives excludedDetails, which batchUpload fills with the details
                // it removed from earlier pages.
                TarReuseExceptionHandler(this).execute(AbnormalTarContext(appInfo, fr, metaStorage, excludedDetails))
                while (true) {
                    ensureActive()
                    // take the next abnormal tar batch, waiting until one arrives or the producer ends
                    var tarBatch: BatchMeta? = null
                    metaStorage.lock.lock()
                    try {
                        while (true) {
                            if (metaStorage.failed) {
                                Logger.logInfo("BackupMetaDataStorage", "takeAbnormalTarBatchMeta isError")
                                break
                            }
                            // This wait ends when tarDone is set and extraBatches is empty;
                            // otherwise it waits on tarReady until a batch arrives.
                            if (metaStorage.tarDone && metaStorage.extraBatches.isEmpty()) {
                                Logger.logInfo("BackupMetaDataStorage", "takeAbnormalTarBatchMeta end")
                                break
                            }
                            if (!metaStorage.extraBatches.isEmpty()) {
                                tarBatch = metaStorage.extraBatches.poll() as BatchMeta?
                                Logger.logInfo("BackupMetaDataStorage", "takeAbnormalTarBatchMeta data $tarBatch")
                                break
                            }
                            Logger.logInfo("BackupMetaDataStorage", "takeAbnormalTarBatchMeta empty wait")
                            metaStorage.tarReady.await()
                        }
                    } catch (e: InterruptedException) {
                        metaStorage.markError("takeAbnormalTarBatchMeta interrupted", false)
                        Thread.currentThread().interrupt()
                        // tarBatch is cleared so that, once no failure is flagged, the abnormal
                        // loop ends through the null check below.
                        tarBatch = null
                    } finally {
                        metaStorage.lock.unlock()
                    }
                    Logger.logInfo(MODULE_NAME, "upload abnormal batchTar:$tarBatch")
                    if (metaStorage.failed) {
                        throw CException(12000, metaStorage.errorMsg, "b_tar")
                    }
                    if (tarBatch == null) {
                        break
                    }
                    // A batch without a tar list also ends the abnormal phase, just as a null
                    // batch does.
                    val tarList = tarBatch.tarList ?: break
                    tarCount += tarList.size.toLong()
                    Logger.logInfo(MODULE_NAME, "upload abnormal tar size = " + tarList.size)
                    for (tarDetail in tarList as List<BackupTarDetail>) {
                        tarSize += tarDetail.uploadedBytes
                        metaList.add(tarDetail.uploadDetail)
                        // Tar entries are stored with a null value, so batchUpload's uuid lookup
                        // yields no source meta for them and updates no local detail row.
                        metaMap.put(tarDetail.tarDirName, null)
                        if (metaList.size == BACKUP_PAGE_SIZE) {
                            batchUpload(metaList, fr, metaMap)
                            metaMap.clear()
                            metaList.clear()
                        }
                    }
                }
                if (metaList.isNotEmpty()) {
                    batchUpload(metaList, fr, metaMap)
                    metaList.clear()
                    metaMap.clear()
                }
                // The report is filled only when appId is non-empty and already in the report map;
                // uploadFiles is created if it is missing.
                val backupMonitor = SharedHolder.instance
                val appId = this.appId
                val reportMap = backupMonitor.reports
                Logger.logInfo("AppBackupMonitor", "uploadFilesForThird() appId=" + appId + ", tarCount=" + tarCount + ", tarSize=" + tarSize)
                if (!TextUtils.isEmpty(appId) && reportMap.containsKey(appId)) {
                    val reportBean = reportMap.get(appId) as AppBackupReportBean?
                    if (reportBean != null) {
                        if (reportBean.uploadFiles == null) {
                            reportBean.uploadFiles = AppBackupReportBean.UploadFiles()
                        }
                        reportBean.uploadFiles.startTime = taskStartTime
                        reportBean.uploadFiles.tarCount = tarCount
                        reportBean.uploadFiles.tarSize = tarSize
                        reportBean.uploadFiles.consumeTime = ExceptionLogger.costTime(taskStartTime)
                        reportBean.uploadFiles.endTime = System.currentTimeMillis()
                    }
                }
                // Besides the zero-count early return, this is the only path that marks the task
                // completed.
                markCompleted()
                return
            }
            val cloudSpace = this.cloudSpace
            // totalSize adds each batch's size, not its cachedSize. For batches of 100 and then
            // 50, checkSpace receives 100 and then 150.
            if (cloudSpace != null) {
                totalSize += uploadBatch.size
                cloudSpace.checkSpace(totalSize)
            }
            val backupMetaList = uploadBatch.metaList
            val tarList = uploadBatch.tarList
            // Within one batch, the prepared tar details join the page before that batch's normal
            // metas.
            if (tarList != null) {
                tarCount += tarList.size.toLong()
                Logger.logInfo(MODULE_NAME, "upload tar in advance size = " + tarList.size)
                for (tarDetail in tarList as List<BackupTarDetail>) {
                    tarSize += tarDetail.uploadedBytes
                    metaList.add(tarDetail.uploadDetail)
                    metaMap.put(tarDetail.tarDirName, null)
                    if (metaList.size == BACKUP_PAGE_SIZE) {
                        batchUpload(metaList, fr, metaMap)
                        metaMap.clear()
                        metaList.clear()
                    }
                }
            }
            if (backupMetaList != null) {
                for (backupMeta in backupMetaList as List<BackupAppDataDetail>) {
                    val srcPath = BackupDetailHelper.resolveLocalPath(backupMeta, appInfo)
                    val srcFile = File(srcPath)
                    // When the local copy is missing, entries with rootPath "/scard" are deleted
                    // as invalid and skipped, and all other entries are recopied.
                    if (!srcFile.exists()) {
                        if ("/scard" == backupMeta.rootPath) {
                            Logger.logWarning(MODULE_NAME, "sdcard meta lost:" + backupMeta.relativePath)
                            fr.deleteInvalidFile(backupMeta)
                            continue
                        }
                        val rootPath = backupMeta.rootPath
                        val relativePath = backupMeta.relativePath
                        Logger.logInfo(MODULE_NAME, "recopyFile start rootPath:" + rootPath + " relativePath:" + relativePath)
                        val resolvedPath = ShareCloudTools.resolvePath(rootPath, relativePath)
                        val copyTarget = BackupDetailHelper.resolveLocalPath(backupMeta, appInfo)
                        var copyResult = false
                        // A zero-size file is not copied; an empty file is created at the target
                        // instead, and data4 is set to "1" on success.
                        if (backupMeta.fileSize == 0L) {
                            // an empty file is recreated locally instead of being copied
                            val file = File(copyTarget)
                            val parentDir = file.parentFile
                            if (parentDir != null) {
                                if (parentDir.exists() || parentDir.mkdirs()) {
                                    copyResult = try {
                                        file.createNewFile()
                                    } catch (e: IOException) {
                                        Logger.logWarning(MODULE_NAME, "recopyFile mk parent fail:$parentDir")
                                        false
                                    }
                                    if (copyResult) {
                                        backupMeta.data4 = "1"
                                    }
                                } else {
                                    Logger.logWarning(MODULE_NAME, "recopyFile mk parent fail:$parentDir")
                                }
                            }
                        } else {
                            val targetPath = ShareCloudTools.getRelativePathToZero(copyTarget)
                            val params = ArrayList<String>(2)
                            // paths with spaces, or a failed direct copy, go through a result file instead
                            var needByFile = resolvedPath.contains(" ")
                            if (!needByFile) {
                                PmsBackupSession(this, null, 0L, null, null).use { session ->
                                    params.add(resolvedPath)
                                    params.add(targetPath)
                                    val res = session.execute(PmsParams("backup", "file", params))
                                    copyResult = (res.value ?: false) as Boolean
                                    Logger.logInfo(MODULE_NAME, "recopyFile copyResult:$copyResult")
                                    needByFile = !copyResult
                                }
                            }
                            if (needByFile) {
                                // If writeResultFile returns null, no "byfile" request is sent and
                                // copyResult stays false.
                                PmsBackupSession(this, null, 0L, null, null).use { session ->
                                    writeResultFile(backupMeta, resolvedPath)?.use { bf ->
                                        params.clear()
                                        params.add(bf.filePath)
                                        params.add(appInfo.sandboxDir)
                                        val res = session.execute(PmsParams("backup", "byfile", params))
                                        copyResult = (res.value ?: false) as Boolean
                                        Logger.logInfo(MODULE_NAME, "recopyFile again copyResult:$copyResult")
                                    }
                                }
                            }
                        }
                        // A recopy counts only if it reported success and the file now exists at
                        // srcPath; otherwise data4 is set to "0" and the meta is deleted as
                        // invalid.
                        if (!copyResult || !srcFile.exists()) {
                            backupMeta.data4 = "0"
                            Logger.logWarning(MODULE_NAME, "recopy src file error：$srcFile")
                            fr.deleteInvalidFile(backupMeta)
                            continue
                        }
                    }
                    // The hash is computed only when missing; ensureActive runs first so a
                    // cancelled task does not begin hashing the file.
                    if (TextUtils.isEmpty(backupMeta.hash)) {
                        ensureActive()
                        backupMeta.hash = FileUtils.fileSha256Hex(srcFile)
                    }
                    val uploadDetail = BackupDetailHelper.createUploadDetail(backupMeta, srcPath)
                    val isSdCard = "/scard" == backupMeta.rootPath
                    // A null upload detail is fatal for a non-sdcard entry but is only logged and
                    // skipped for an sdcard entry.
                    if (uploadDetail == null) {
                        if (!isSdCard) {
                            throw CException(12000, "createCloudDetail fail:" + srcPath, "b_upload")
                        }
                        Logger.logWarning(MODULE_NAME, "upload meta lost:" + backupMeta.relativePath)
                        continue
                    }
                    uploadDetail.setIsSdCardFile(isSdCard)
                    metaList.add(uploadDetail)
                    // The uuid key lets batchUpload map a confirmed fid to its upload detail
                    // through fidMap, and then to this source meta.
                    metaMap.put(uploadDetail.getUuid(), backupMeta)
                    if (metaList.size == BACKUP_PAGE_SIZE) {
                        batchUpload(metaList, fr, metaMap)
                        metaMap.clear()
                        metaList.clear()
                    }
                }
            }
        }
    }

    /**
     * Uploads one page. Entries whose upload info matches DispatchPredicate(0) and has code 20937
     * are removed from both lists, added to excludedDetails, and the call recurses with what
     * remains. Each recursion removes at least one entry, so its depth is bounded by the page
     * size. retryCount rises on every call, recursive ones included, and is reported as batchNum.
     */
    @Throws(CException::class)
    fun batchUpload(uploadList: ArrayList<BackupAppDataUploadDetail>, fr: SnapshotDataStore, metaMap: HashMap<String, BackupAppDataDetail?>) {
        Logger.logInfo(MODULE_NAME, "batchUpload start metaSize:" + uploadList.size)
        ensureActive()
        retryCount++
        val uploadInfoList = BackupUploadStrategy.toUploadInfos(pkgName, uploadList) as ArrayList<FileUploadInfo>
        // The consumer given to the constructor receives the infos before CFS uploads them; their
        // codes are read after the upload call.
        repo.accept(uploadInfoList)
        CfsManager.getInstance(CommonUtils4.context).uploadBackupFiles(taskKey, uploadInfoList)
        val md5SameInfos = ArrayList<FileUploadInfo>()
        val excludeUploadDetailList = ArrayList<BackupAppDataUploadDetail>()
        val collectList = uploadInfoList.stream().filter(DispatchPredicate(0)).collect(Collectors.toList())
        if (!CollectionUtils.isEmpty(collectList)) {
            val iterator = uploadInfoList.iterator()
            while (iterator.hasNext()) {
                val uploadInfo = iterator.next() as FileUploadInfo
                if (collectList.contains(uploadInfo) && uploadInfo.getCode() == 20937) {
                    md5SameInfos.add(uploadInfo)
                    iterator.remove()
                }
            }
            // ValueExtractor(0) maps each matching info to an id that is compared with the upload
            // details' uuids.
            val taskIds = md5SameInfos.stream().map(ValueExtractor(0)).collect(Collectors.toList())
            val iterator2 = uploadList.iterator()
            while (iterator2.hasNext()) {
                val uploadDetail = iterator2.next()
                if (taskIds.contains(uploadDetail.getUuid())) {
                    excludeUploadDetailList.add(uploadDetail)
                    iterator2.remove()
                }
            }
        }
        // The page goes on to confirmation only when nothing was excluded; otherwise the smaller
        // list is uploaded again by the recursive call.
        if (CollectionUtils.isEmpty(excludeUploadDetailList)) {
            // checkUploadResults yields the fid list to confirm and a map from fid to upload
            // detail; that map is cleared once it has been used.
            val uploadCheckResult = BackupUploadStrategy.checkUploadResults(uploadList, uploadInfoList)
            val fidList = uploadCheckResult.first as List<String>
            val fidMap = uploadCheckResult.second as MutableMap<*, *>
            Logger.logInfo(MODULE_NAME, "batchUpload sureFids size:" + fidList.size)
            ensureActive()
            val sureFilesData = BackupNetRepository.sureFilesByIds(backupId, appId, fidList)
            Logger.logInfo(MODULE_NAME, "batchUpload sureFilesByIds data:$sureFilesData")
            val uploadResult = BackupUploadStrategy.buildSureFilesResult(sureFilesData as RespWithErrorData<BaseResult, OperateFileResult>, uploadInfoList, fidList)
            val retCode = uploadResult.backupCode
            Logger.logInfo(MODULE_NAME, "batchUpload uploadResult:$uploadResult")
            val uploadedMetas = ArrayList<BackupAppDataUploadDetail>()
            val updateMetas = ArrayList<BackupAppDataDetail>()
            val tinyFileUuids = ArrayList<String>()
            // Each confirmed id is resolved: an unknown fid is only logged; a known one is added
            // to uploadedMetas, and its source meta goes to updateMetas or, for a ".tar" cloud
            // name without one, its uuid goes to tinyFileUuids.
            for (uploadedId in uploadResult.uploadedIds) {
                val fid = uploadedId as String
                val uploadDetail = fidMap.get(fid) as BackupAppDataUploadDetail?
                if (uploadDetail == null) {
                    Logger.logWarning(MODULE_NAME, "batchUpload unknown uploadedId:$fid")
                } else {
                    uploadedMetas.add(uploadDetail)
                    val uuid = uploadDetail.getUuid()
                    val metaItem = metaMap.get(uuid)
                    if (metaItem == null) {
                        Logger.logWarning(MODULE_NAME, "batchUpload unknown is uploadMeta:" + uploadDetail.getCloudPath())
                        if (uploadDetail.getCloudName().endsWith(".tar")) {
                            Logger.logInfo(MODULE_NAME, "batchUpload update tiny file reference")
                            tinyFileUuids.add(uuid)
                        }
                    } else {
                        updateMetas.add(metaItem)
                    }
                }
            }
            fidMap.clear()
            Logger.logInfo(MODULE_NAME, "batchUpload uploadedMetas size:" + uploadedMetas.size)
            if (!uploadedMetas.isEmpty()) {
                // The database write happens before any local file is deleted, and a failed write
                // throws so the files stay on disk.
                val dbWriteResult = fr.executor.safeWrite(CallableTask(19, fr, DbWriteTask(fr, uploadedMetas, updateMetas, tinyFileUuids, 2))) as Boolean
                if (!dbWriteResult) {
                    throw CException(12001, "batchUpload fail", "b_upload")
                }
            }
            for (eachDetail in uploadedMetas) {
                // Sdcard files are never deleted here; only non-sdcard uploaded files with a
                // non-empty path are removed.
                if (!eachDetail.isSdCardFile()) {
                    val uploadPath = eachDetail.getFilePath()
                    if (TextUtils.isEmpty(uploadPath)) {
                        Logger.logWarning(MODULE_NAME, "batchUpload del empty upload path:" + eachDetail.getCloudPath())
                    } else {
                        FileUtils.deleteFile(File(uploadPath))
                    }
                }
            }
            uploadedMetas.clear()
            val backupMonitor = SharedHolder.instance
            val statBatchNum = retryCount
            val appId = this.appId
            val reportMapResult = backupMonitor.reports
            Logger.logInfo("AppBackupMonitor", "uploadFilesForThirdResult() appId=" + appId + ", batchNum=" + statBatchNum + ", retCode=" + retCode)
            if (!TextUtils.isEmpty(appId) && reportMapResult.containsKey(appId)) {
                val resultReportBean = reportMapResult.get(appId) as AppBackupReportBean?
                if (resultReportBean != null) {
                    if (resultReportBean.uploadFiles == null) {
                        resultReportBean.uploadFiles = AppBackupReportBean.UploadFiles()
                    }
                    resultReportBean.uploadFiles.batchNum = statBatchNum
                    resultReportBean.uploadFiles.retCode = retCode
                }
            }
            // The error is thrown after the database write and the deletions, so confirmed items
            // stay recorded even when the overall result is an error.
            if (uploadResult.httpCode != 0 || retCode != 0) {
                throw CException(retCode, uploadResult.toString(), "b_upload")
            }
            // The cloud size of every detail in the page is subtracted and the result is clamped
            // at zero. Example: 1000 minus 300 and 800 gives -100, which is stored as 0.
            var uncompletedSize = appInfo.uncompletedSize
            for (uploadDetail in uploadList) {
                uncompletedSize -= uploadDetail.getCloudSize()
            }
            Logger.logInfo(MODULE_NAME, "upload uncompletedSize:" + maxOf(uncompletedSize, 0L))
            updateUncompletedSize(maxOf(uncompletedSize, 0L))
        } else {
            Logger.logInfo(MODULE_NAME, "batchUpload excludeUploadDetailList size = " + excludeUploadDetailList.size)
            // Excluded details accumulate across all calls for TarReuseExceptionHandler to use
            // after the normal phase.
            excludedDetails.addAll(excludeUploadDetailList)
            batchUpload(uploadList, fr, metaMap)
        }
    }

    // writes the copy request line used by the "byfile" copy into the brief temp dir
    fun writeResultFile(backupMeta: BackupAppDataDetail, resolvedPath: String): TempResultFile? {
        // Writes one line of ";"-separated fields ending in a newline: resolved path, data2,
        // data3, fileSize and modifyTime. Any existing result.txt is deleted first, so the file
        // holds only this request. Returns null when the directory cannot be made, the old file
        // cannot be deleted, or the write fails.
        val briefDir = appInfo.briefTmpDir
        val absPath = briefDir + File.separator + "result.txt"
        val briefFile = File(briefDir)
        val resultFile = File(absPath)
        if (!briefFile.exists() && !briefFile.mkdirs()) {
            Logger.logInfo(MODULE_NAME, "recopyFile mk tmpDir fail:$briefFile")
            return null
        }
        if (resultFile.exists() && !resultFile.delete()) {
            Logger.logInfo(MODULE_NAME, "recopyFile delete byFile fail:$resultFile")
            return null
        }
        try {
            val writer = Files.newBufferedWriter(resultFile.toPath())
            writer.use { closeWriter ->
                val line = "" + resolvedPath + ";" + backupMeta.data2 + ";" + backupMeta.data3 + ";" + backupMeta.fileSize + ";" + backupMeta.modifyTime + "\n"
                closeWriter.append(line)
            }
        } catch (e: IOException) {
            Logger.logInfo(MODULE_NAME, "recopyFile write byFile fail:" + e.message)
            return null
        }
        return TempResultFile(absPath, briefDir)
    }

    /**
     * Cancels both producers first so they stop filling the shared storage, then returns the base
     * class's result; producers not yet created are skipped.
     */
    override fun cancel(mayInterrupt: Boolean, cancelType: Int, cancelReason: String?): Boolean {
        val metaProducer = fullMetaProducer
        if (metaProducer != null) {
            metaProducer.cancel(mayInterrupt, cancelType, cancelReason)
        }
        val tarProducer = this.tarProducer
        if (tarProducer != null) {
            tarProducer.cancel(mayInterrupt, cancelType, cancelReason)
        }
        return super.cancel(mayInterrupt, cancelType, cancelReason)
    }
}
