/*
 * Wraps a single non-null maximum cursor string as a serializable value.
 */
package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

data class DriveStartCursor(
    val maxCursor: String
) : Serializable
