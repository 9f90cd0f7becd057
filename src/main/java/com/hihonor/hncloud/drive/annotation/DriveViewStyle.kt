/*
 * Source-only type annotation with int codes for the layout of entries: 0 for list and 1 for grid.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveViewStyle {
    companion object {
        /**
         * 列表样式
         */
        const val LIST: Int = 0

        /**
         * 网格样式
         */
        const val GRID: Int = 1
    };
}
