package com.hihonor.hncloud.drive.task.conflict

import android.os.Parcelable
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.parcelize.Parcelize

/**
 * drive ui调用的实体对象
 */
@Parcelize
data class DriveConflictFileUIEntity(
    val srcFileUIEntity: CloudDriveFileUIEntity,
    val dstFileUIEntity: CloudDriveFileUIEntity,
    val singleFile: Boolean,
    val dstFolderCount: Int
) :
    Parcelable
