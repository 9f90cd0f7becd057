/*
 * Source-only type annotation with int codes for the first sync load: 0 while loading, 1 on
 * success, and 2 or 3 for the two kinds of failure.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 　　 * Description: 同步状态枚举
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveSyncInitStateCategory {
    /**
     * Both failure codes are 2 or above, so value >= 2 covers any failed load.
     */
    companion object {
        /**
         * 加载中
         */
        const val LOADING: Int = 0

        /**
         * 加载完成
         */
        const val SUCCESS: Int = 1

        /**
         * 加载失败，不从网路
         */
        const val FAIL_NOT_NETWORK: Int = 2

        /**
         * 加载失败，因为网络问题
         */
        const val FAIL_NETWORK: Int = 3
    }
}
