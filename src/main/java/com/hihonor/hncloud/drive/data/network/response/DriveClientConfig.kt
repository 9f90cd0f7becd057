/*
 * Carries the drive client's limits and settings as one serializable value, covering file sizes,
 * cache cleanup, thumbnails, transfer concurrency, retries, folder structure and batch sizes.
 */
package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * Only thumbnailRule may be null; every other field is a required non-null Int.
 */
data class DriveClientConfig(
    val maxDriveFileNameLength: Int,
    val maxDriveFileUploadSize: Int,
    val maxCacheSize: Int,
    val autoCleanPeriod: Int,
    val thumbnailRule: ThumbnailRuleBean?,
    val concurrentUploadCount: Int,
    val concurrentDownloadCount: Int,
    val maxUploadRetryCount: Int,
    val maxSubFileCount: Int,
    val maxFolderDepth: Int,
    val subscriptionPeriod: Int,
    val batchFilesChangeCount: Int,
    val batchFilesUpdateCount: Int,
    val batchFilesDeleteCount: Int,
    val batchFilesCopyCount: Int,
    val maxLockRetryCount: Int,
    val lockRetryInterval: Int
) : Serializable
