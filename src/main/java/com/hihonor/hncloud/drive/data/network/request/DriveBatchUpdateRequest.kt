/*
 * Holds a reassignable list of DriveFile entries for one batch update.
 */
package com.hihonor.hncloud.drive.data.network.request

import java.io.Serializable

data class DriveBatchUpdateRequest(var files: List<DriveFile>) : Serializable
