/*
 * Groups four non-null Long figures: drive usage, total usage, capacity and recycle count.
 */
package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

data class DriveStorageQuota(
    val usedDriveSpace: Long,
    val usedTotalSpace: Long,
    val userCapacity: Long,
    val recycleCount: Long
) : Serializable
