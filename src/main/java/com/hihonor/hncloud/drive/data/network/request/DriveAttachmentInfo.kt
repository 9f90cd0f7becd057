package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

/**
 * 文件上传附件信息
 *
 */
data class DriveAttachmentInfo(
    /** 附件id */
    val attachmentId: Long = 0,
    /** 附件版本号 */
    val attachmentVersion: String? = null,
    val hash: String? = null,
    val cfsVUserId: Long? = null,
    val cfsFileId: Long? = null,
    val type: Int? = null
) : Serializable
