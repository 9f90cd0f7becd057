/*
 * Holds a batch update result: a single failed file id and the successfully updated DriveFile
 * list.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

data class BatchUpdateResBody(
    /**
     * 操作失败的fileId
     */
    var errorFileId: Long,
    /**
     * 成功的文件信息
     */
    var files: List<DriveFile>
) : Serializable
