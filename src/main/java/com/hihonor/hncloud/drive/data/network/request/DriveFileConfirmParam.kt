package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

/**
 * attachments starts empty and is never reassigned; callers add to it.
 */
class DriveFileConfirmParam : Serializable {
    //Files that have been uploaded or updated
    var confirmedFile: DriveFile? = null

    //Version to confirm
    var version: Long = 0
    //Uploaded attachment information list
    val attachments = mutableListOf<DriveAttachmentConfirm>()
}
