/*
 * Describes copying one file by its original id into a parent, with new name, path and string
 * settings.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

data class DriveCopyFileRequest(
    val originalFileId: Long,
    val parentId: Long,
    val name: String,
    val directlyRecycled: Boolean,
    val srcPath: String,
    val appSettings: Map<String, String>
) : Serializable
