/*
 * Source-only type annotation with int codes 1 to 8 for a file's sync state on the device.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveFileStatus {
    /**
     * Codes 2 to 4 follow the upload path and 5 to 7 the download path, each as waiting, running,
     * then error; 8 stands alone and no code uses 0.
     */
    companion object {
        /**
         * 同步完成
         */
        const val SYNC_COMPLETE: Int = 1

        /**
         * 待上传
         */
        const val TO_BE_UPLOADED: Int = 2

        /**
         * 上传中
         */
        const val UPLOADING: Int = 3

        /**
         * 上传错误
         */
        const val UPLOAD_ERROR: Int = 4

        /**
         * 待下载
         */
        const val TO_BE_DOWNLOADED: Int = 5

        /**
         * 下载中
         */
        const val DOWNLOADING: Int = 6

        /**
         * 下载错误
         */
        const val DOWNLOAD_ERROR: Int = 7

        /**
         * 未下载
         */
        const val NOT_DOWNLOAD: Int = 8
    }
}
