/*
 * Source-only type annotation with two int codes that decide whether a file operation copies (1)
 * or moves (2).
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveFileCopyOrMove {
    companion object {
        const val COPY: Int = 1
        const val MOVE: Int = 2
    }
}
