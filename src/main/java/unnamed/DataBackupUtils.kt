package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** Helpers of the backup data screens. */
object DataBackupUtils {
    /** Shows [content] in a popup over [anchor]'s window, placed by [gravity]; a touch outside closes it. */
    @JvmStatic
    fun showTipsPopupWindow(anchor: View, content: String, gravity: Int) {
        val textView = TextView(anchor.context).apply { text = content }
        PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .showAtLocation(anchor, gravity, 0, 0)
    }
}
