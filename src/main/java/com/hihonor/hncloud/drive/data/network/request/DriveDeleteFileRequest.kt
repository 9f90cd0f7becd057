/*
 * Names one drive file to delete by id, with string app settings.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

data class DriveDeleteFileRequest(val driveFileId: Long, val appSettings: Map<String, String>) :
    Serializable
