package unnamed

import android.view.MotionEvent
import android.view.View

/** Touch listener of the gallery sync switch: drags are consumed, so only a click (handled by the page) changes it. */
class AppPermissionsHolder(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent) = event.actionMasked == MotionEvent.ACTION_MOVE
}
