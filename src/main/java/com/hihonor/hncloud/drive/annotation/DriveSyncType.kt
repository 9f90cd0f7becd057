/*
 * Source-only type annotation with string tags for the kind of sync, covering file operations such
 * as rename, copy, move and delete as well as home refresh, home page and push.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveSyncType {
    companion object {

        /**
         * These are plain strings, so a compared value must match them exactly, case included.
         */
        const val DEFAULT: String = "default"
        const val RENAME: String = "rename"
        const val COPY: String = "copy"
        const val HOME_REFRESH: String = "home_refresh"
        const val HOME_PAGE: String = "home_page"
        const val MOVE: String = "move"
        const val CONTENT_MODIFY: String = "content_modify"
        const val RECOVER: String = "recover"
        const val RECYCLE: String = "recycle"
        /**
         * Its value does not follow its name: DELETE is deleteFile, not delete.
         */
        const val DELETE: String = "deleteFile"
        const val PUSH: String = "push"

        /**
         * 创建文件
         */
        const val CREATE_FILE: String = "create_file"

        /**
         * 创建文件夹
         */
        const val CREATE_FOLDER: String = "create_folder"
    };
}
