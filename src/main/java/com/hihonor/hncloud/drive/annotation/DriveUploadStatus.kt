/*
 * Source-only annotation with int codes for an upload's state, from -1 to 4, plus a map from some
 * of those states to a drawable.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class DriveUploadStatus {
    /**
     * Only uploading, failed and completed appear in statusResMap, so a lookup for init, default
     * or pause returns null from the map.
     */
    companion object {
        /**
         * 初始状态.
         */
        const val STATUS_INIT: Int = -1

        /**
         * 默认状态.
         */
        const val STATUS_DEFAULT: Int = 0

        /**
         * 任务进行中的状态.
         */
        const val STATUS_UPLOADING: Int = 1

        /**
         * 暂停状态.
         */
        const val STATUS_UPLOAD_PAUSE: Int = 2

        /**
         * 失败状态.
         */
        const val STATUS_UPLOAD_FAILED: Int = 3

        /**
         * 成功状态.
         */
        const val STATUS_UPLOAD_COMPLETED: Int = 4

        /** The icon of each upload state shown on a file. */
        val statusResMap: Map<Int, Int> = mapOf(
            STATUS_UPLOADING to com.hihonor.hncloud.drive.R.drawable.icsvg_list_to_sync,
            STATUS_UPLOAD_FAILED to com.hihonor.hncloud.drive.R.drawable.icsvg_list_sync_error,
            STATUS_UPLOAD_COMPLETED to com.hihonor.hncloud.drive.R.drawable.icsvg_list_sync_complete,
        )
    }
}
