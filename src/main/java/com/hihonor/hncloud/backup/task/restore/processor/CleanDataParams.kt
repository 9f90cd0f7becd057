/*
 * Immutable holder grouping a nullable context, nullable app id and integer uid.
 */
package com.hihonor.hncloud.backup.task.restore.processor

import android.content.Context
import androidx.annotation.Keep

@Keep
internal data class CleanDataParams(val context: Context?, val appId : String?, val uid : Int)
