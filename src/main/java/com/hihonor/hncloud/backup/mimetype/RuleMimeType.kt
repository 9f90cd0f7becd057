package com.hihonor.hncloud.backup.mimetype

/**
 * 过滤指定MIMETYPE类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RuleMimeType {
    companion object {
        const val ALL: Int = 0 // 所有文件

        const val IMAGE: Int = 1 // 图像文件

        const val AUDIO: Int = 2 // 音频文件

        const val DOCUMENT: Int = 3 // 文档文件

        const val VIDEO: Int = 4 // 视频文件

        const val ARCHIVES: Int = 5 // 存档文件

        const val APPLICATION: Int = 6 // 应用程序文件, 如APK

        /**
         * Negative, so it never collides with the known types, which run 0 to 6.
         */
        const val UNKNOWN: Int = -1 // 未知文件
    }
}
