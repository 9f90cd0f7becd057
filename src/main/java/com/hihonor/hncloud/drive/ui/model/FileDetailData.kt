/*
 * Parcelable bundle of what a file detail view shows: the file's record, its path segments, its
 * parent folder and optional size, resolution and duration text.
 */
package com.hihonor.hncloud.drive.ui.model

import android.os.Parcelable
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileDetailData(
    val driveFileInfo: DriveFileInfo,
    val filePath: List<String>,
    val parentFolderInfo: DriveFileInfo?,
    val imageResolution: String?,
    val folderSize: String?,
    val duration: String?,
    val itemStatus: Int,
    val folderCount: Int
) : Parcelable
