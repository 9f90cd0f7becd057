/*
 * Wraps a ListPopupWindow. The setters only store the items, row cap, gravity and listener, and
 * show hands them to showAtAnchor, which builds the adapter, sizes and places the popup, then
 * shows it. A click marks exactly one item checked, calls the listener with that item's data and
 * position, and closes the menu.
 */
package com.hihonor.android.hncloud.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ListPopupWindow
import com.hihonor.android.hncloud.data.PopupMenuItem
import com.hihonor.android.hncloud.ui.DeviceMenuAdapter

/** Drop-down menu of checkable items whose height follows the item count, capped at maxShowItem rows. */
class AutoSizeListPopupWindow<T>(context: Context) {
    private val popup = ListPopupWindow(context)
    private var items: List<PopupMenuItem<T>> = emptyList()
    private var maxShowItem = Int.MAX_VALUE
    private var gravity = Gravity.START
    private var listener: ((T, Int) -> Unit)? = null

    val isShowing: Boolean get() = popup.isShowing

    fun setDataList(list: List<PopupMenuItem<T>>) {
        items = list
    }

    fun setMaxShowItem(count: Int) {
        maxShowItem = count
    }

    fun setDropDownGravity(dropDownGravity: Int) {
        gravity = dropDownGravity
    }

    fun setItemCheckListener(l: (T, Int) -> Unit) {
        listener = l
    }

    fun show(anchor: View) {
        showAtAnchor(this, anchor, null, null, null)
    }

    fun dismiss() {
        popup.dismiss()
    }

    companion object {
        /** Shows the popup below anchor; null offsets are 0 and a null width fits the anchor. */
        @JvmStatic
        fun showAtAnchor(p: AutoSizeListPopupWindow<*>, anchor: View, xOff: Int?, yOff: Int?, width: Int?): Any {
            val pw = p.popup
            pw.setAdapter(DeviceMenuAdapter(p.items))
            pw.anchorView = anchor
            pw.isModal = true
            pw.setDropDownGravity(p.gravity)
            pw.width = width ?: anchor.width
            // Height is set only when there are more items than the cap; otherwise the popup keeps
            // its current height, including one set by an earlier show. Example: 5 items with a
            // cap of 3 at density 2.0 give 96 px rows, so 288 px in total.
            if (p.items.size > p.maxShowItem) {
                val h = (anchor.resources.displayMetrics.density * 48).toInt()
                pw.height = h * p.maxShowItem
            }
            pw.setOnItemClickListener { _, _, position, _ ->
                p.items.forEachIndexed { i, item -> item.checked = i == position }
                @Suppress("UNCHECKED_CAST")
                (p.listener as ((Any?, Int) -> Unit)?)?.invoke(p.items[position].data, position)
                pw.dismiss()
            }
            updatePosition(p, anchor, xOff, yOff)
            pw.show()
            return Unit
        }

        /** Moves the popup by the given offsets from anchor; null offsets are 0. */
        @JvmStatic
        fun updatePosition(p: AutoSizeListPopupWindow<*>, anchor: View, xOff: Int?, yOff: Int?): Any {
            p.popup.anchorView = anchor
            p.popup.horizontalOffset = xOff ?: 0
            p.popup.verticalOffset = yOff ?: 0
            // When the popup is already showing, show is called again so it is laid out with the
            // new offsets.
            if (p.popup.isShowing) p.popup.show()
            return Unit
        }
    }
}
