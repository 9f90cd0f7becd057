package com.hihonor.hncloud.backup.annotation

/**
 * pms拷贝状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PmsMetaStatus {
    /**
     * 状态常量
     */
    companion object {
        /**
         * 默认状态
         */
        const val STATUS_DEFAULT = "0"

        /**
         * 拷贝完成
         */
        const val STATUS_COPY_DONE = "1"
    }
}
