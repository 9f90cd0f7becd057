/*
 * Source-only type annotation whose int codes are single-bit flags for the kind of change made to
 * a file, so several fit in one value when combined with bitwise or.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveFileOpSubTypeCategory {
    /**
     * For example, CREATE or RENAME is 0x01 or 0x02 = 0x03, and value and 0x02 != 0 tests for the
     * rename bit; DEFAULT at 0 sets no bit, so it vanishes when combined.
     */
    companion object {
        /**
         * 默认
         */
        const val DEFAULT: Int = 0x0

        /**
         * 创建
         */
        const val CREATE: Int = 0x01

        /**
         * 重命名
         */
        const val RENAME: Int = 0x02

        /**
         * 移动
         */
        const val MOVE: Int = 0x04

        /**
         * 内容修改
         */
        const val CONTENT_MODIFY: Int = 0x08

        /**
         * 删除/恢复
         */
        const val RECYCLE_OR_RECOVER: Int = 0x10

        /**
         * 删除
         */
        const val DELETE: Int = 0x20

        /**
         * 复制
         */
        const val COPY: Int = 0x40
    }
}
