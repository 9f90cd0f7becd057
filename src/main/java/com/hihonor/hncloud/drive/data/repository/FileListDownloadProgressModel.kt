/*
 * Parcelable holder of id strings, a size, a first file name, an action code and a background
 * flag.
 */
package com.hihonor.hncloud.drive.data.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileListDownloadProgressModel(
    val fileLoaclIdList: List<String>,
    val fileSize: Long,
    val firstFileName: String,
    val action: Int,
    val isBackground: Boolean = true
) : Parcelable
