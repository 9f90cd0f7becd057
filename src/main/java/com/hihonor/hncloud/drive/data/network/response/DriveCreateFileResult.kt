package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * 网盘创建云端文件夹接口返回结果类
 */
data class DriveCreateFileResult(
    /** 云端创建文件夹ID  */
    val driveFileId: Long, val parentId: Long,
    /** 云端创建文件夹名称 */
    val name: String,

    /** 云端创建文件夹其它属性  */
    val attachment: Attachment?,
    val mimeType: String,
    val version: Long, val size: Int = 0, val createdTime: Long
) : Serializable
