package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CommonUtils4
import unnamed.CoroutineScopes
import unnamed.DriveDbManager
import java.io.File

/** Frees the local copies of drive files: the cached file is deleted and its row forgets the path. */
object DriveCacheRepository {
    @JvmStatic
    fun releaseCache(files: List<CloudDriveFileUIEntity>) {
        val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        CoroutineScopes.scope.launch(Dispatchers.IO) {
            files.filter { it.cachePath.isNotEmpty() }.forEach {
                File(it.cachePath).delete()
                DriveDbManager.updateCachePathByLocalId(userId, it.localId, "")
            }
        }
    }
}
