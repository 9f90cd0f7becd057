/*
 * Parcelable holder for a list of drive files, an integer action and a background flag that
 * defaults to true.
 */
package com.hihonor.hncloud.drive.data.repository

import android.os.Parcelable
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileListDownloadOpenModel(
    val fileList: List<DriveFileInfo>,
    val action: Int,
    val isBackground: Boolean = true
) : Parcelable {
    fun getTotalSize(): Long {
        // An empty file list sums to 0.
        return fileList.sumOf { it.fileSize }
    }
}
