/*
 * A serializable value that pairs a problem description with the time it occurred.
 */
package com.hihonor.android.support.bean

import java.io.Serializable

data class TLogVo(
    val problemDesc: String,
    val occurredTime: Long
) : Serializable
