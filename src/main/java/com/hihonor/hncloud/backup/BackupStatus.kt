/*
 * Lists backup states as seven Int constants from 0 to 6; source retention means the annotation is
 * dropped after compilation.
 */
package com.hihonor.hncloud.backup

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class BackupStatus {
    companion object {
        const val BACKUP_INIT = 0
        const val BACKUP_COLLATE = 1
        const val BACKUP_ING = 2
        const val BACKUP_PAUSE = 3
        const val BACKUP_SUCCESS = 4
        const val BACKUP_FAIL = 5
        const val BACKUP_CANCEL = 6
    }
}
