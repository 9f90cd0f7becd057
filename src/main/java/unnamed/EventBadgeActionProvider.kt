/*
 * Builds the toolbar help item's action view: each call inflates a fresh layout and gives its
 * badge image a red event badge with count zero. A click on the view runs the current
 * onBadgeClick.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ActionProvider
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.hihonor.android.graphics.drawable.HwEventBadge
import com.hihonor.hncloud.home.R

/** Action view of the toolbar help item with a red event badge; a click runs onBadgeClick. */
class EventBadgeActionProvider(private val context: Context) : ActionProvider(context) {
    var hostActivity: Activity? = null
    var onBadgeClick: (() -> Unit)? = null

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_item_help, null, false)
        val badge = HwEventBadge(context)
        badge.setBadgeCount(0)
        badge.setBackgoundColor(context.getColor(R.color.magic_badge_red))
        val badgeView = view.findViewById<ImageView>(R.id.view_event_badge)
        badgeView.visibility = View.VISIBLE
        badgeView.background = badge
        // The callback is read at click time, so setting it after the view exists still takes
        // effect, and a null callback makes the click do nothing.
        view.setOnClickListener { onBadgeClick?.invoke() }
        return view
    }
}
