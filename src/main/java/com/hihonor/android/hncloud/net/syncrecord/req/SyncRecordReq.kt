/*
 * Request payload holding an app name and an optional device id.
 */
package com.hihonor.android.hncloud.net.syncrecord.req

import androidx.annotation.Keep

@Keep
data class SyncRecordReq(
    val appName: String,
    val deviceId: String?
)
