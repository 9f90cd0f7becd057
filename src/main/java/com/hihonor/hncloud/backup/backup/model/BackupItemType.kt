/*
 * Four string constants; const val inlines each one at every use site.
 */
package com.hihonor.hncloud.backup.backup.model

/** The values of [ItemType]. */
object BackupItemType {
    const val DEFAULT = "default"
    const val OTHER = "other"
    const val APP_DATA = "app_data"
    const val SYSTEM_CONFIG = "system_config"
}
