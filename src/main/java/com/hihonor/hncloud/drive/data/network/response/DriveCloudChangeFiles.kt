package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 *
 * 云端文件返回参数
 *
 */
data class DriveCloudChangeFiles(
    val nextCursor: String,
    val changes: List<DriveChangeFile>
) : Serializable
