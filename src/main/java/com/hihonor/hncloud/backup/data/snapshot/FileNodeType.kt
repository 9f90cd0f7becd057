/*
 * Limits annotated Int values to seven node codes. Lint flags any other Int, and SOURCE retention
 * leaves no runtime check.
 */
package com.hihonor.hncloud.backup.data.snapshot

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

@IntDef(
    FileNodeType.DB_ROOT,
    FileNodeType.APK,
    FileNodeType.SPLIT_DB,
    FileNodeType.BIG_DB,
    FileNodeType.TINY_FILE,
    FileNodeType.DIRECTORY,
    FileNodeType.FILE
)
@Retention(SOURCE)
annotation class FileNodeType {
    companion object {
        /**
         * The codes are neither contiguous nor declared in numeric order, and 3 and 4 are unused.
         */
        const val DB_ROOT = 1
        const val APK = 2
        const val SPLIT_DB = 9
        const val BIG_DB = 8
        const val TINY_FILE = 7
        const val DIRECTORY = 5
        const val FILE = 6
    }
}
