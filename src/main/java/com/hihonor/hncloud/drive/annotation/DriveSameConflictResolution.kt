/*
 * Source-only type annotation with int codes 1 to 4 for the chosen resolution; 0 matches none of
 * them.
 */
package com.hihonor.hncloud.drive.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 同名冲突的处理方式.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DriveSameConflictResolution {
    companion object {
        const val SKIP = 1
        const val REPLACE = 2
        const val MERGE = 3
        const val RENAME = 4
    };
}
