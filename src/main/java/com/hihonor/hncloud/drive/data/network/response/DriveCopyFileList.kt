package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * 复制文件批量参数
 *
 */
data class DriveCopyFileList(
    val files: List<DriveCopyFile>?,
    val errorFile: DriveErrorFile?
) : Serializable
