/*
 * Groups several DriveCopyFileRequest entries into one read-only, Serializable copy payload.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

data class DriveCopyFileListRequest(val files: List<DriveCopyFileRequest>) : Serializable
