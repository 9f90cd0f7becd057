/*
 * Converts dp to pixels by rounding to the nearest pixel, so 10dp at a density of 2.75 gives 27.5
 * + 0.5, which becomes 28.
 */
package com.hihonor.android.support.utils

import android.content.Context

fun dp2px(context: Context, dpValue: Float): Int{
    val scale = context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}
