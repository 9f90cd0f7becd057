package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * A representation of audiovisual media metadata in the drive resource.
 */
data class DriveAudiovisualMediaMetadata(
    /**
     * Contains a integer attribute, the width of the media.
     */
    val width: Int?,

    /**
     * Contains a integer attribute, the height of the media.
     */
    val height: Int?,

    /**
     * Contains a integer attribute, the durationTime of the media.
     */
    val durationTime: Int? = 0,

    ) : Serializable
