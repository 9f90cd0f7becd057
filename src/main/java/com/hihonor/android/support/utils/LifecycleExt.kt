/*
 * Follows ContextWrapper base contexts recursively until it reaches an Activity, and returns null
 * for a null context or a chain that contains no Activity.
 */
package com.hihonor.android.support.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context?.findActivity(): Activity? = when (this) {
    null -> null
    is Activity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}
