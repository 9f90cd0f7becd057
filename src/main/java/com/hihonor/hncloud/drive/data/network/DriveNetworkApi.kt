/*
 * Wraps the remote drive API in suspend calls for listing, change tracking, creating, updating,
 * copying and deleting files, for key lookup, and for the space lock. Every method reaches the API
 * through getApiService, which gets the DriveApi from ServiceProvider once and reuses it. The
 * methods fail in different ways. Some rethrow as CException with code 10010 or 10011, some raise
 * a non-zero response code as CException, and some log and return null or false. createDriveFile
 * and cloudFilesConfirm repeat their request while the server answers 60030.
 */
package com.hihonor.hncloud.drive.data.network

import unnamed.LogUtil2
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.exception.CException
import com.hihonor.hncloud.drive.data.network.request.BatchDelResBody
import com.hihonor.hncloud.drive.data.network.request.BatchUpdateResBody
import com.hihonor.hncloud.drive.data.network.request.DriveBatchDeleteRequest
import com.hihonor.hncloud.drive.data.network.request.DriveBatchUpdateRequest
import com.hihonor.hncloud.drive.data.network.request.DriveCopyFileListRequest
import com.hihonor.hncloud.drive.data.network.request.DriveCreateFileRequest
import com.hihonor.hncloud.drive.data.network.request.DriveFile
import com.hihonor.hncloud.drive.data.network.request.DriveFileConfirmParam
import com.hihonor.hncloud.drive.data.network.response.DriveAbout
import com.hihonor.hncloud.drive.data.network.response.DriveCloudChangeFiles
import com.hihonor.hncloud.drive.data.network.response.DriveCloudFiles
import com.hihonor.hncloud.drive.data.network.response.DriveCopyFileList
import com.hihonor.hncloud.drive.data.network.response.DriveCreateFileResult
import com.hihonor.hncloud.drive.data.network.response.DriveLockData
import com.hihonor.hncloud.drive.task.TaskCancellationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import unnamed.DriveApi
import unnamed.DriveConfigProvider
import unnamed.DriveLogger
import unnamed.ServiceProvider

internal object DriveNetworkApi {

    private const val TAG = "DriveNetRepository"

    /**
     * Passed as an extra argument to the write, listing and cursor calls, but not to the key,
     * about, root, single-file, subscription, notify or lock calls.
     */
    private const val DEFAULT_AUTHOR = "auto"

    /**
     * Holds the cached DriveApi, which stays null until getApiService first runs.
     */
    private var apiService: DriveApi? = null

    /**
     * Reads the field into a local so the null check and the return use the same value. On the
     * first call it asks ServiceProvider and stores the result for later calls.
     */
    internal fun getApiService(): DriveApi {
        var service = apiService
        if (service == null) {
            service = ServiceProvider.get(DriveApi::class.java)
            apiService = service
        }
        return service
    }

    /**
     * 批量删除文件
     */
    internal suspend fun batchDeleteFiles(request: DriveBatchDeleteRequest): BaseResp<BatchDelResBody> {
        try {
            return getApiService().batchDeleteFiles(request, DEFAULT_AUTHOR)
        } catch (e: Exception) {
            // Any failure becomes CException 10011, and only the original exception's message is
            // kept, appended to the text.
            throw CException(10011, ("batchDeleteFiles errorMsg: " + e.message))
        }
    }

    /**
     * 获取用户key
     */
    internal suspend fun getUserKey(
        userId: String,
        timestamp: String
    ): BaseResp<String> {
        // Starts as null so that a failed call, which is only logged at debug level, falls through
        // to the plain Exception below. The caller then gets a fixed message, and the original
        // error text appears only in the log.
        var response: BaseResp<String>? = null
        try {
            response = getApiService().getUserKey(userId, timestamp)
        } catch (e: Exception) {
            DriveLogger.d(
                TAG,
                "getUserKey e:" + e.message
            )
        }
        return response ?: throw Exception("getUserKey response is null")
    }

    /**
     * 获取ECC公钥接口
     */
    internal suspend fun getEncryptedEccPubKey(
        userId: String,
        deviceId: String,
        appId: String
    ): BaseResp<String> {
        // Follows the same pattern as getUserKey: the exception is logged and replaced by a plain
        // Exception, not a CException.
        var response: BaseResp<String>? = null
        try {
            response =
                getApiService().getEccPublicKey(userId, deviceId, appId)
        } catch (e: Exception) {
            DriveLogger.d(
                TAG,
                "getEncryptedEccPubKey e:" + e.message
            )
        }
        return response ?: throw Exception("getEncryptedEccPubKey response is null")
    }

    /**
     * 批量更新文件
     */
    suspend fun batchFilesUpdate(
        request: DriveBatchUpdateRequest,
        conflictStrategy: String,
        updateLabelIds: Boolean
    ): BaseResp<BatchUpdateResBody> {
        try {
            return getApiService().batchUpdateFiles(
                conflictStrategy,
                updateLabelIds,
                request, DEFAULT_AUTHOR
            )
        } catch (e: Exception) {
            // Wraps failures as CException 10011 under a cloudFilesUpdate prefix, almost the same
            // text the single-file update below uses.
            throw CException(10011, ("cloudFilesUpdate errorMsg: " + e.message))
        }
    }

    /**
     * 获取文件变化列表
     */
    internal suspend fun getCloudChangeFiles(
        pageToken: String?,
        pageSize: Int
    ): BaseResp<DriveCloudChangeFiles> = try {
        // A null pageToken is sent as an empty string. A failure becomes CException 10010, with an
        // empty message when the exception has none.
        getApiService().listChanges(pageToken.orEmpty(), pageSize, DEFAULT_AUTHOR)
    } catch (e: Exception) {
        throw CException(10010, e.message ?: "")
    }


    /**
     * 复制文件
     */
    internal suspend fun cloudBatchFileCopy(request: DriveCopyFileListRequest): BaseResp<DriveCopyFileList> {
        try {
            // The trailing true goes to copyFiles unchanged. Unlike the other wrappers, this one
            // logs at debug level before rethrowing as CException 10011.
            return getApiService().copyFiles(request, DEFAULT_AUTHOR, true)
        } catch (e: Exception) {
            DriveLogger.d(TAG, "cloudBatchFileCopy e:" + e.message)
            throw CException(10011, "cloudBatchFileCopy errorMsg: " + e.message)
        }
    }

    /**
     * 查询云端配置信息
     */
    internal suspend fun getCloudDriveConfig(fields: String): DriveAbout? {
        try {
            val response = getApiService().getAbout(fields)
            // A non-zero code is thrown as CException with that code, but the catch below also
            // catches it and rethrows it as 10010. Example: code 5 with desc "x" reaches the
            // caller as 10010, with message "getCloudDriveConfig about e:getCloudDriveConfig about
            // errorMsg: x".
            if (response.code != 0) {
                throw CException(
                    response.code,
                    "getCloudDriveConfig about errorMsg: " + response.desc
                )
            }
            // On code 0 the data is returned as it is and may be null.
            return response.data
        } catch (e: Exception) {
            throw CException(
                10010,
                "getCloudDriveConfig about e:" + e.message
            )
        }
    }

    /**
     * 获取文件列表
     */
    suspend fun getCloudFiles(
        orderBy: String,
        pageToken: String,
        pageSize: Int
    ): DriveCloudFiles {
        try {
            val response = getApiService().listFiles(orderBy, pageToken, pageSize, DEFAULT_AUTHOR)
            if (response.code != 0) {
                throw CException(
                    response.code,
                    "getCloudFiles errorMsg: " + response.desc
                )
            }
            // On code 0, missing data throws NullPointerException, which the catch turns into
            // CException 10010, so this method never returns null.
            return response.data!!
        } catch (e: Exception) {
            throw CException(
                10010,
                "getCloudFiles e:" + e.message
            )
        }
    }

    /**
     * 获取根目录
     */
    internal suspend fun getRootId(): DriveFile {
        // There is no try block here, so transport exceptions and a NullPointerException from
        // missing data reach the caller unwrapped. A non-zero code arrives as CException carrying
        // the server's own code.
        val response = getApiService().getRootFile()
        if (response.code != 0) {
            throw CException(
                response.code,
                "getRootId errorMsg: " + response.desc
            )
        }
        return response.data!!
    }


    /**
     * 根据fileId查询云端内容
     */
    suspend fun getCloudFilesByFileId(
        fileId: Long,
        orderBy: String,
        pageSize: Int
    ): DriveFile? {
        try {
            val response = getApiService().getFile(fileId, orderBy, pageSize)
            // Code 0 returns the data, which may be null. Code 60001 is only logged, and the
            // method falls through to return null.
            if (response.code == 0) {
                return response.data
            } else if (response.code == 60001) {
                // 云端文件不存在
                DriveLogger.error(TAG, "cloud file not exist fileId: " + fileId)
            } else {
                throw CException(
                    response.code,
                    "getCloudFilesByFileId fileId: " + fileId + ", errorMsg: " + response.desc
                )
            }
        } catch (e: Exception) {
            // This also catches the CException thrown just above. Any non-zero code other than
            // 60001 therefore reaches the caller as 10010, with the server's desc only inside the
            // message.
            throw CException(
                10010,
                "getCloudFilesByFileId fileId: " + fileId + ", e:" + e.message
            )
        }
        return null
    }

    /**
     * 确认云端文件
     */
    suspend fun cloudFilesConfirm(
        fileId: Long,
        param: DriveFileConfirmParam
    ): BaseResp<DriveFile>? {
        try {
            var retryCount = 0
            // If the configured maximum is 0 or less, the loop never runs, and the method returns
            // null without sending any request.
            val maxRetries = DriveConfigProvider.getMaxLockRetryCount()
            // The config value is scaled by 1000 because delay takes milliseconds. If the
            // coroutine is cancelled during delay, delay throws CancellationException, which the
            // catch rethrows.
            val retryInterval = DriveConfigProvider.getLockRetryInterval() * 1000L
            // Example: with a maximum of 3 and an interval of 2, three 60030 answers cause three
            // requests and three 2000 ms waits. The last wait comes before the final 60030
            // response is returned, and any other code returns at once.
            while (retryCount < maxRetries) {
                val response = getApiService().confirmFile(fileId, param, DEFAULT_AUTHOR, true)
                DriveLogger.i(
                    TAG,
                    "cloudFilesConfirm result retryCount: " + retryCount + ", code: " + response.code + ", msg: " + response.desc
                )
                // 返回60030时等待配置的间隔后重试
                if (response.code != 60030) {
                    return response
                }
                delay(retryInterval)
                retryCount++
                if (retryCount >= maxRetries) {
                    // Returning here gives the caller the last 60030 response instead of null.
                    return response
                }
            }
        } catch (e: Exception) {
            DriveLogger.error(TAG, "cloudFilesConfirm e:" + e.message)
            // Task and coroutine cancellation must reach the caller. Any other exception is logged
            // and turns into a null return.
            if (e is TaskCancellationException || e is CancellationException) {
                throw e
            }
        }
        // This is reached only when the loop never ran or when an exception other than a
        // cancellation was swallowed.
        return null
    }

    /**
     * 根据fileId更新云端文件
     */
    suspend fun cloudFilesUpdate(
        fileId: Long,
        addLabels: String,
        file: DriveFile,
        fields: Boolean
    ): DriveFile? {
        try {
            val response = getApiService().updateFile(fileId, addLabels, fields, file, DEFAULT_AUTHOR)
            if (response.code != 0) {
                throw CException(
                    response.code,
                    "cloudFilesUpdate errorMsg: " + response.desc
                )
            }
            return response.data
        } catch (e: Exception) {
            // Only TaskCancellationException passes through unchanged. Every other exception is
            // rethrown as CException 10011, including the CException thrown above for a non-zero
            // code and a coroutine CancellationException.
            if (e is TaskCancellationException) {
                throw e
            }
            throw CException(
                10011,
                "cloudFilesUpdate error msg: " + e.message
            )
        }
    }

    /**
     * 新建云端文件
     */
    internal suspend fun createDriveFile(
        request: DriveCreateFileRequest,
    ): BaseResp<DriveCreateFileResult>? {
        // Uses the same retry scheme as cloudFilesConfirm. It stops at the first code other than
        // 60030, and returns the last 60030 response once the configured count is used up. It
        // returns null when that count is 0 or less, or when an exception other than a
        // cancellation occurs.
        try {
            var retryCount = 0
            val maxRetries = DriveConfigProvider.getMaxLockRetryCount()
            val retryInterval = DriveConfigProvider.getLockRetryInterval() * 1000L
            while (retryCount < maxRetries) {
                val response = getApiService().createFile(
                    true,
                    request,
                    DEFAULT_AUTHOR,
                )
                DriveLogger.i(
                    TAG,
                    "createDriveFile result retryCount: " + retryCount + ", code: " + response.code + ", msg: " + response.desc
                )
                // 返回60030时等待配置的间隔后重试
                if (response.code != 60030) {
                    return response
                }
                delay(retryInterval)
                retryCount++
                if (retryCount >= maxRetries) {
                    return response
                }
            }
        } catch (e: Exception) {
            DriveLogger.error(TAG, "createDriveFile error e:" + e.message)
            if (e is TaskCancellationException || e is CancellationException) {
                throw e
            }
        }
        return null
    }


    /**
     * 获取起始游标
     */
    internal suspend fun getCloudStartCursor(): String {
        return try {
            val response = getApiService().getStartCursor(DEFAULT_AUTHOR)
            // A response without data or without maxCursor yields an empty string rather than an
            // error.
            response.data?.maxCursor.orEmpty()
        } catch (e: Exception) {
            DriveLogger.d(
                TAG,
                "getCloudStartCursor e:" + e.message
            )
            // The exception is logged at debug level first and then rethrown as CException 10010.
            throw CException(
                10010,
                "getCloudStartCursor e:" + e.message
            )
        }
    }

    /**
     * 开启变更订阅
     */
    internal suspend fun sendRequestChangesSubscribe() {
        try {
            // The response is ignored and failures are only logged, so the caller cannot tell
            // whether the subscription took effect.
            getApiService().subscribeChanges()
        } catch (e: Exception) {
            DriveLogger.d(
                TAG,
                "sendRequestChangesSubscribe e:" + e.message
            )
        }
    }

    /**
     * 推送变更
     */
    internal suspend fun notifyDriveChanges(): Boolean = try {
        // Returns true whenever the call does not throw, and the response itself is not inspected.
        getApiService().notifyChanges()
        true
    } catch (E: Exception) {
        LogUtil2.logErrorWithThrowable(TAG, "notifyDriveChanges is Exception!", E)
        false
    }

    /**
     * 申请云空间锁
     */
    internal suspend fun sendRequestDriveLock(appID: String): Pair<Int, Int>? {
        var response: BaseResp<DriveLockData>?
        try {
            response = getApiService().acquireLock(appID)
            val result = response.code
            // Example: code 0 with no data gives the pair (0, 30). The first value is the raw
            // server code, so a non-zero code still yields a pair, and null means the request
            // itself threw.
            val interval = response.data?.lockRenewalInterval ?: 30
            return (result to interval)
        } catch (e: Exception) {
            LogUtil2.logErrorWithThrowable(TAG, "sendRequestDriveLockLock is Exception!", e)
        }
        return null
    }

    /**
     * 释放云空间锁
     */
    internal suspend fun sendRequestDriveRelease(): Boolean = try {
        val result = getApiService().releaseLock()
        DriveLogger.w(TAG, "Lock Release Result " + result.code)
        // Returns true only for code 0. Any other code is logged as a warning and gives false, and
        // so does an exception.
        result.code == 0
    } catch (e: Exception) {
        LogUtil2.logErrorWithThrowable(TAG, "sendRequestDriveLockRelease is Exception!", e)
        false
    }

}
