/*
 * Source-only type annotation with the int categories that entries in the file selector are
 * grouped into.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 　　 * Description: 云空间文件选择器文件种类
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveSelectorFileCategory {
    companion object {
        /**
         * The file categories use 1 to 8, and OTHER sits apart from them at -1.
         */
        const val OTHER = -1
        const val IMAGE = 1
        const val AUDIO = 2
        const val DOCUMENT = 3
        const val VIDEO = 4
        const val COMPRESS_PACKAGE = 5
        const val APK = 6
        const val FOLDER = 7
        const val WEIXIN_FILE = 8
        /**
         * TITLE and LINK start at 100, well above the file categories, so a range check on 1..8
         * tells those entries apart from these two.
         */
        const val TITLE = 100
        const val LINK = 101
    };
}
