/*
 * Source-only annotation with int codes for the network type: 0 for Wi-Fi and 1 for mobile data.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class DriveNetworkType {
    companion object {
        const val NETWORK_WIFI: Int = 0
        const val NETWORK_MOBILE: Int = 1
    };
}
