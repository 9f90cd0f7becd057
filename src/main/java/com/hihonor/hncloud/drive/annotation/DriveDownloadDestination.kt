/*
 * Source-only annotation with int codes for where a download is written: the cache, external
 * storage or a file URI.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class DriveDownloadDestination {
    companion object {
        const val DESTINATION_CACHE: Int = 0
        const val DESTINATION_EXTERNAL: Int = 1
        const val DESTINATION_FILE_URI: Int = 2
    };
}
