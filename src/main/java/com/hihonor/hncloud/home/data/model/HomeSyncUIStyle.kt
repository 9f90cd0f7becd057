/*
 * Source-retained type annotation holding three Int constants, 0 to 2, for sync display styles.
 */
package com.hihonor.hncloud.home.data.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class HomeSyncUIStyle {
    companion object {
        const val SHOW_SIZE = 0
        const val SHOW_COUNT = 1
        const val SHOW_NULL = 2
    }
}
