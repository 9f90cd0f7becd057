/*
 * Wraps one nullable lock renewal interval as a serializable value.
 */
package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable

data class DriveLockData(
    val lockRenewalInterval: Int?
) : Serializable
