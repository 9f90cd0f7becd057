/*
 * A one-shot global layout listener that pushes a content view clear of the blur layout's
 * bottomView once that view has been measured. On its first callback it removes itself and reads
 * bottomView's height. It then sets the content view's bottom margin to that height plus a default
 * bottom dimension, and its top margin to a large vertical dimension. The layout params are cast
 * by the parent's type, and parents other than LinearLayout, ConstraintLayout, RelativeLayout or
 * FrameLayout are left unchanged.
 */
package com.hihonor.hncloud.blur

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.hihonor.hncloud.ui.R

import unnamed.LogUtil2

class BottomMarginListener(
    private val activity: BaseBlurActivity<*, *>,
    private val bottomView: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // It is removed first because changing layout params triggers another layout pass, which
        // would otherwise call this again each time.
        activity.getBaseBlurBinding().bottomView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val bottomHeight = activity.getBaseBlurBinding().bottomView.height
        LogUtil2.logWithValue(bottomHeight, "refreshBottomParams, bottomHeight = ", activity.TAG)
        // Despite its name, params holds the parent view. The cast below relies on the view's
        // layout params matching that parent's type.
        val params = bottomView.parent
        if (params is LinearLayout) {
            val lp = bottomView.layoutParams as LinearLayout.LayoutParams
            // For example, a bottomHeight of 168 px and a dimension of 48 px give a bottom margin
            // of 216 px.
            lp.bottomMargin = bottomHeight + activity.resources.getDimensionPixelSize(
                R.dimen.magic_dimens_default_bottom_fixed
            )
            lp.topMargin =
                activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large)
            // Reassigning layoutParams requests a new layout with the updated margins.
            bottomView.layoutParams = lp
        } else if (params is ConstraintLayout) {
            val lp = bottomView.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = bottomHeight + activity.resources.getDimensionPixelSize(
                R.dimen.magic_dimens_default_bottom_fixed
            )
            lp.topMargin =
                activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large)
            bottomView.layoutParams = lp
        } else if (params is RelativeLayout) {
            val lp = bottomView.layoutParams as RelativeLayout.LayoutParams
            lp.bottomMargin = bottomHeight + activity.resources.getDimensionPixelSize(
                R.dimen.magic_dimens_default_bottom_fixed
            )
            lp.topMargin =
                activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large)
            bottomView.layoutParams = lp
        } else if (params is FrameLayout) {
            val lp =
                bottomView.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = bottomHeight + activity.resources.getDimensionPixelSize(
                R.dimen.magic_dimens_default_bottom_fixed
            )
            lp.topMargin =
                activity.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large)
            bottomView.layoutParams = lp
        }
    }
}
