/*
 * Source-only type annotation holding the two string values for an update kind, normal or content,
 * which are compared as strings, not ints.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveFileUpdateType {
    companion object {
        const val NORMAL: String = "normal"
        const val CONTENT: String = "content"

    }
}
