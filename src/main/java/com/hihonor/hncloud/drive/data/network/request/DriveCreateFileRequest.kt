/*
 * Describes a new file under parentId; every other field has a default.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

/**
 * Size, hash and attachment default to null, while srcPath defaults to empty but accepts null.
 */
data class DriveCreateFileRequest(
    val parentId: Long,
    val name: String = "",
    val mimeType: String = "",
    val size: Long? = null,
    val hash: String? = null,
    val directlyRecycled: Boolean = false,
    val srcPath: String? = "",
    val attachment: DriveAttachment? = null,
    val appSettings: Map<String, String> = linkedMapOf()
) : Serializable
