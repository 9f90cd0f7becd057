package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * A single attachment part, identified by its id.
 */
data class AttachmentItem(
    /**
     * This is id of this AttachmentItem.
     */
    val attachmentId: Long,

    ) : Serializable
