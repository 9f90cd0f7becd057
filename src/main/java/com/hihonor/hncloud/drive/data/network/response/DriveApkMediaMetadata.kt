package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * A representation of file apk metadata in the drive resource.
 */
data class DriveApkMediaMetadata(
    /**
     * Contains a String attribute, the version of the apk.
     */
    val apkVersion: String? = null,

    val apkPackageName: String? = null,

    ) : Serializable
