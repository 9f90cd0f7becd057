package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * Attachment resource, made of the attachment content and its thumbnail.
 */
data class Attachment(
    /**
     * The attachment content.
     */
    val content: AttachmentItem?,
    /**
     * The thumbnail of the attachment.
     */
    val thumbnail: AttachmentItem?

) : Serializable
