/*
 * Limits annotated Strings to FILE ("0") or DIR ("1"), and lint checks this in source only.
 */
package com.hihonor.hncloud.backup.data.snapshot

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE

@StringDef(BriefFileType.FILE, BriefFileType.DIR)
@Retention(SOURCE)
annotation class BriefFileType {
    companion object {
        const val FILE = "0"
        const val DIR = "1"
    }
}
