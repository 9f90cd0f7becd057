/*
 * Source-only type annotation with two int codes that tell a file's content apart from its
 * thumbnail.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 　　 * Description:  云空间附件类型：
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveAttachmentType {
    companion object {
        const val CONTENT: Int = 1
        const val THUMBNAIL: Int = 2
    }
}
