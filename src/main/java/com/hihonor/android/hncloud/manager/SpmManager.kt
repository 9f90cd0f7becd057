/*
 * Clears spm data in the background. One launch on a shared coroutine scope removes the spm
 * folders under the files and cache directories, then the database. The database is first removed
 * through Context.deleteDatabase; if that reports false, the journal file and the main file are
 * deleted directly by path. Failures are logged, not thrown.
 */
package com.hihonor.android.hncloud.manager

import android.content.Context
import unnamed.CoroutineScopes
import unnamed.FileUtils
import unnamed.ShareCloudTools
import kotlinx.coroutines.launch

/**
 * 存储空间管理：删除 spm 相关文件夹及数据库
 *
 */
object SpmManager {
    private const val TAG = "SpmManager"
    private const val SPM_DIR = "/spm/"
    private const val DATA_BASE_NAME = "hncloudspm.db"
    private const val DATA_BASE_JOURNAL_NAME = "hncloudspm.db-journal"
    private fun deleteDatabase(context: Context) {
        try {
            // A false result means nothing was removed, so the fallback below runs and logs the
            // result for each file.
            val isDeleted = context.deleteDatabase(DATA_BASE_NAME)
            ShareCloudTools.logInfo(TAG, "delete spm database isDeleted: $isDeleted")
            if (!isDeleted) {
                ShareCloudTools.logInfo(
                    TAG, "delete spm data_base_journal_name database isDeleted: " +
                            deleteDbFile(DATA_BASE_JOURNAL_NAME, context)
                )
                ShareCloudTools.logInfo(
                    TAG, "delete spm data_base_name database isDeleted: " +
                            deleteDbFile(DATA_BASE_NAME, context)
                )
            }
        } catch (e: Exception) {
            ShareCloudTools.logErrorWithThrowable(
                TAG, "deleteDatabase error: ", e
            )
        }
    }

    private fun deleteDbFile(dbName: String, context: Context): Boolean {
        val file = context.getDatabasePath(dbName)
        val result: Boolean
        // A missing file gives false with a warning rather than an exception.
        if (file.exists()) {
            result = file.delete()
        } else {
            ShareCloudTools.logWarningWithError(null, TAG, "$dbName not exists")
            result = false
        }
        return result
    }

    /**
     * 清空 spm 相关数据
     *
     * @param context 上下文
     */
    fun clearSpmData(context: Context) {
        CoroutineScopes.scope.launch {
            try {
                ShareCloudTools.logInfo(TAG, "clearSpmData start")
                // Each path is the canonical directory plus "/spm/". All three deletions share one
                // try, so an exception in an earlier one skips the rest.
                FileUtils.deleteDirectoryTree(context.filesDir.canonicalPath + SPM_DIR)
                FileUtils.deleteDirectoryTree(context.cacheDir.canonicalPath + SPM_DIR)
                deleteDatabase(context)
            } catch (e: Exception) {
                ShareCloudTools.logWarningWithError(
                    null, TAG,
                    "clearSpmData exception $e"
                )
            }
        }
    }
}
