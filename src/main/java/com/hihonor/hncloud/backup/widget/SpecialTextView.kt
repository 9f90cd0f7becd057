/*
 * Text view that, after each layout pass, moves its left compound drawable upward from the
 * vertical centre towards the first text line. The lines counted are capped at maxLines, so extra
 * hidden lines do not push the drawable further up.
 */
package com.hihonor.hncloud.backup.widget

import android.content.Context
import android.util.AttributeSet
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

class SpecialTextView(context: Context, attrs: AttributeSet?) : HwTextView(context, attrs) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Index 0 is the left drawable. If there is none, nothing changes.
        compoundDrawables[0]?.apply {
            // 获取上下drawable移动距离
            val drawableMoveHeight =
                ((1 - 1.0f / lineCount.coerceAtMost(maxLines))
                    * (this@SpecialTextView.bottom - this@SpecialTextView.top - compoundPaddingBottom - compoundPaddingTop)
                    * -1 / 2).toInt()
            // Only the vertical offset changes, and the size stays intrinsic. For example, 3 lines
            // in 90 px of content gives (1 - 1/3) * 90 * -1 / 2 = -30, which moves it up 30 px. A
            // single line gives 0.
            setBounds(0,
                drawableMoveHeight,
                intrinsicWidth,
                intrinsicHeight + drawableMoveHeight)
        }
    }
}
