/*
 * Limits a String parameter or field to the four BackupItemType constants through the @StringDef
 * check.
 */
package com.hihonor.hncloud.backup.backup.model

import androidx.annotation.StringDef

/**
 * ItemType= DEFAULT("default"):真实的应用,
 * ItemType= OTHER("other"):应用以外的数据，
 * ItemType= APP_DATA("app_data"):应用的数据，
 * ItemType= SYSTEM_CONFIG("system_config"):系统其他数据
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    BackupItemType.DEFAULT, BackupItemType.APP_DATA,
    BackupItemType.OTHER, BackupItemType.SYSTEM_CONFIG
)
/**
 * SOURCE retention means the annotation is dropped at compile time and only Android lint enforces
 * it.
 */
internal annotation class ItemType
