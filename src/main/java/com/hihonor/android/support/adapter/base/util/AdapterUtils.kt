/*
 * Inflates a layout resource into a View that takes this ViewGroup's layout params but is not yet
 * added to it.
 */
package com.hihonor.android.support.adapter.base.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 获取ItemView
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // Passing false for attachToRoot leaves attaching to the adapter while still using this parent
    // to build the view's layout params.
    val view = LayoutInflater.from(this.context).inflate(layoutResId, this, false)
    return view
}
