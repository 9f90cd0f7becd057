/*
 * A source-only string annotation that limits protect-type parameters to the two task kinds
 * declared in its companion.
 */
package com.hihonor.android.hncloud.manager

import androidx.annotation.StringDef

/**
 * 自保护任务类型
 *
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(ProtectType.TYPE_BACKUP, ProtectType.TYPE_SYNC)
annotation class ProtectType {
    companion object {

        /**
         * 备份任务
         */
        const val TYPE_BACKUP: String = "backup"

        /**
         * 同步任务
         */
        const val TYPE_SYNC: String = "sync"
    }
}
