/*
 * Source-only annotation grouping the int codes of a download's state, from 0 for a task not yet
 * started to 4 for a finished one.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention

/**
 * 下载状态.
 */


@Retention(AnnotationRetention.SOURCE)
annotation class DriveDownloadStatus {
    /**
     * Pause (2) and failure (3) fall between running (1) and completed (4), so only the value 4
     * means done.
     */
    companion object {
        /**
         * 初始状态.
         */
        const val STATUS_DEFAULT: Int = 0

        /**
         * 任务进行中的状态.
         */
        const val STATUS_DOWNLOADING: Int = 1

        /**
         * 暂停状态.
         */
        const val STATUS_DOWNLOAD_PAUSE: Int = 2

        /**
         * 失败状态.
         */
        const val STATUS_DOWNLOAD_FAILED: Int = 3

        /**
         * 成功状态.
         */
        const val STATUS_DOWNLOAD_COMPLETED: Int = 4
    }
}
