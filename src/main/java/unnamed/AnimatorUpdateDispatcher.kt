/*
 * Relays each frame of a ValueAnimator to one of four targets picked by kind. Kind 0 delegates to
 * the drawer layout's scrim-close listener, 1 resizes a header holder's sync-status layout, 2
 * drives a Lottie drawable, and any other value sets a corner radius. target must have the type
 * that kind expects, or the cast throws ClassCastException on the first update.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.AsyncUpdates
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.hihonor.hncloud.drive.databinding.HeadDirveSyncStatusBinding
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveHomeHeaderViewHolder

/**
 * Animator update listener that forwards updates to the target chosen by [kind].
 */
class AnimatorUpdateDispatcher(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(target as DrawerLayout).onAnimationUpdate(animation)
            1 -> {
                val holder = target as DriveHomeHeaderViewHolder
                // The animator must yield Int values here. The height is written back by
                // reassigning layoutParams, which makes the view request a new layout.
                val height = (animation.animatedValue as Int)
                val layoutParams = (holder.binding as HeadDirveSyncStatusBinding).syncStatusLayout.layoutParams
                layoutParams.height = height
                (holder.binding as HeadDirveSyncStatusBinding).syncStatusLayout.layoutParams = layoutParams
            }

            2 -> {
                val drawable = target as com.airbnb.lottie.LottieDrawable
                // With async updates enabled the drawable is only invalidated and its progress is
                // left alone. Otherwise the animator's Float value becomes the progress.
                if (drawable.asyncUpdates == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.progress = animation.animatedValue as Float
                }
            }

            else -> (target as ClippableRoundedCornerLayout).updateCornerRadius(animation.animatedValue as Float)
        }
    }
}
