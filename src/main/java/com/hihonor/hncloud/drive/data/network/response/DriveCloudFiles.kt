package com.hihonor.hncloud.drive.data.network.response

import com.hihonor.hncloud.drive.data.network.request.DriveFile
import java.io.Serializable

/**
 * 云文件返回参数
 *
 */
data class DriveCloudFiles(
    val nextCursor: String,
    val files: List<DriveFile>
) : Serializable
