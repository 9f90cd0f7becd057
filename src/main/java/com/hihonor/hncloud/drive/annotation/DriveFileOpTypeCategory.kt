/*
 * Source-only type annotation with plain sequential int codes, 0 to 4, for the broad kind of file
 * operation.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveFileOpTypeCategory {
    /**
     * These are not separate bits: CREATE or UPDATE is 1 or 2 = 3, which is the same value as
     * CONTENT_MODIFY.
     */
    companion object {
        /**
         * 默认
         */
        const val DEFAULT: Int = 0

        /**
         * 创建
         */
        const val CREATE: Int = 1

        /**
         * 更新
         */
        const val UPDATE: Int = 2

        /**
         * 内容修改
         */
        const val CONTENT_MODIFY: Int = 3

        /**
         * 删除
         */
        const val DELETE: Int = 4
    }
}
