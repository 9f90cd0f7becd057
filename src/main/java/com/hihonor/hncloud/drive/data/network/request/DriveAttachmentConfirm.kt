package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

/**
 * 文件上传附件回调接口参数
 *
 */
data class DriveAttachmentConfirm(
    /** 附件id */
    var attachmentId: Long? = null,
    var attachmentCfsVUserId: Long? = null,
    var attachmentCfsFid: Long? = null,
    var attachmentHash: String = "",
    var attachmentType: Int = 1
) : Serializable
