/*
 * Source-only type annotation grouping the int codes for what follows a finished download.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DownloadCompletedAction {
    companion object {
        /**
         * Codes start at 1, so 0 matches no action.
         */
        const val NONE: Int = 1
        const val OPEN_FILE: Int = 2
        const val SHARE: Int = 3
        const val OTHER: Int = 4
        const val COPY: Int = 5

    }
}
