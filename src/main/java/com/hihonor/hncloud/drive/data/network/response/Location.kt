/*
 * Holds latitude, longitude and altitude, each nullable and defaulting to null, for
 * DriveImageMediaMetadata.
 */
package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

data class Location(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null
) : Serializable
