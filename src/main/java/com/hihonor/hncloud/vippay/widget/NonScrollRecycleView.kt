/*
 * Measures a RecyclerView to the full height of its content and copies that height into its layout
 * params, so every item is shown instead of scrolled.
 */
package com.hihonor.hncloud.vippay.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NonScrollRecycleView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(mContext: Context, attrs: AttributeSet?, defStyle: Int) : super(mContext, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Integer.MAX_VALUE shr 2 is the largest size the MeasureSpec size bits hold, so AT_MOST
        // puts no practical limit on height.
        val heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightSpec)
        val params = this.layoutParams
        params.height = measuredHeight
    }
}
