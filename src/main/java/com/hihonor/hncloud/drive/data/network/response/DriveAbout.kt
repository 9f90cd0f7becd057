package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * Information about the drive: data version, client configuration and storage quota.
 */
data class DriveAbout(
    /**
     * File service data version.
     */
    val hnFileServiceDataVersion: Int?,

    val clientConfig: DriveClientConfig?,

    val storageQuota: DriveStorageQuota?,

    ) : Serializable
