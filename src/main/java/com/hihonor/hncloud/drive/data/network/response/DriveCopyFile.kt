package com.hihonor.hncloud.drive.data.network.response

import com.hihonor.hncloud.drive.data.network.request.DriveFile
import java.io.Serializable

/**
 * 复制文件参数
 *
 */
data class DriveCopyFile(
    val fileId: Long?,
    val copiedFileVO: DriveFile?
) : Serializable
