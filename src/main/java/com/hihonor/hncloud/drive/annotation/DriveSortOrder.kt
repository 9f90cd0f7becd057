/*
 * Source-only type annotation whose int codes put the sort direction in bit 0 and each sort key in
 * its own higher bit.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 排序依据：
 * 名称：2
 * 时间：4
 * 大小：8
 * 类型：16
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveSortOrder {
    /**
     * Because the direction is bit 0 and each key has its own bit, one key and one direction fit
     * in a single int; for example, SIZE or DESCENDING_SORT = 0x08 or 0x01 = 0x09, value and 0x01
     * gives back the direction, and value and 0x08 gives back the key.
     */
    companion object {
        /**
         * 升序排序
         */
        const val ASCENDING_SORT: Int = 0x00

        /**
         * 降序排序
         */
        const val DESCENDING_SORT: Int = 0x01

        /**
         * 排序依据：
         * 名称
         */
        const val NAME: Int = 0x02

        /**
         * 排序依据：
         * 时间
         */
        const val TIME: Int = 0x04

        /**
         * 排序依据：
         * 大小
         */
        const val SIZE: Int = 0x08

        /**
         * 排序依据：
         * 类型
         */
        const val CATEGORY: Int = 0x10

    }

}
