/*
 * Source-retained type annotation whose companion holds twelve Int identifiers, 0 through 11, for
 * home card kinds; they are plain Ints, so the annotation leaves nothing at runtime.
 */
package com.hihonor.hncloud.home.data.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class HomeCardType {
    companion object {
        const val ACCOUNT = 0
        const val GUIDE_CARD = 1
        const val SPACE = 2
        const val OP_RECOMMEND = 3
        const val OP_BANNER = 4
        const val SYNC = 5
        const val BACKUP = 6
        const val HONOR_DRIVE = 7
        const val FAMILY_SHARE = 8
        const val VIP = 9
        const val DRIVE = 10
        const val PORTAL = 11
    }
}
