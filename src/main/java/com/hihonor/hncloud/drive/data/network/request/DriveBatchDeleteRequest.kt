package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

/**
 * 批量删除云空间文件
 *
 */
data class DriveBatchDeleteRequest(
    val files: List<DriveDeleteFileRequest>
) : Serializable
