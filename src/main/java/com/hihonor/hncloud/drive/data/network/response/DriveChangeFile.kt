package com.hihonor.hncloud.drive.data.network.response

import com.hihonor.hncloud.drive.data.network.request.DriveFile
import java.io.Serializable

/**
 * One change entry; file is non-null even when deleted is true.
 */
data class DriveChangeFile(
    /**
     * Whether the file has been deleted.
     */
    val deleted: Boolean,

    val file: DriveFile,
) : Serializable
