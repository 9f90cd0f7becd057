/*
 * Holds image size, capture location and camera exposure details of a drive file as a serializable
 * value.
 */
package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any subset of fields can be supplied.
 */
data class DriveImageMediaMetadata(
    val width: Int? = null,
    val height: Int? = null,
    val location: Location? = null,
    val exifTime: String? = null,
    val cameraMaker: String? = null,
    val cameraModel: String? = null,
    val exposureTime: Double? = null,
    val aperture: Double? = null,
    val flashUsed: Boolean? = null,
    val focalLength: Double? = null,
    val isoSpeed: Int? = null,
    val meteringMode: String? = null,
    val sensor: String? = null,
    val exposureMode: String? = null,
    val colorSpace: String? = null,
    val whiteBalance: String? = null,
    val exposureBias: Double? = null,
    val maxApertureValue: Double? = null,
    val lens: String? = null,
) : Serializable
