/*
 * Source-only type annotation with int result codes for a drive task.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 　　 * Description:  任务结果状态码
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveTaskResultCode {
    companion object {
        /**
         * Failure is -1 and success is 0, so a same-name result (1) is neither one.
         */
        const val FAIL: Int = -1
        const val SUCCESS: Int = 0

        /**
         * 同名处理
         */
        const val SAME_FILE_NAME_CODE: Int = 1
    }
}
