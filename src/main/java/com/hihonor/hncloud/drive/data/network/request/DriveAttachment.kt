package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

/**
 * 文件上传，附件上传内容
 *
 */
data class DriveAttachment(
    var metadata: DriveMetadata? = null,
    var content: DriveAttachmentInfo? = null,
    var thumbnail: DriveAttachmentInfo? = null
) : Serializable
