/*
 * Reads the recycle-bin item count from the storage quota config, returning null when the request
 * yields nothing or lacks a quota.
 */
package com.hihonor.hncloud.drive.router

import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import com.hihonor.hncloud.drive.data.network.response.DriveAbout

internal suspend fun DriveRouterImpl.getRecycleCount1(): Long? {
        val result = DriveNetworkApi.getCloudDriveConfig("storageQuota") as DriveAbout?
        return if (result != null) {
            return result.storageQuota?.recycleCount
        } else {
            return null
        }
    }
