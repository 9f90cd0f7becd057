/*
 * Backs a list popup: each row is either a recycled view or one inflated from
 * popup_menu_list_item, and is then given the item's text, a minimum width and an optional badge
 * drawable at its end edge.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.hihonor.android.graphics.drawable.HwEventBadge
import com.hihonor.hncloud.data.MainPopupMenuItem
import com.hihonor.hncloud.home.R

/** Rows of the home "more" popup: each item's label, at least [width] wide, with a red badge on items that have one. */
class MainPopupMenuAdapter(
    private val context: Context,
    private val width: Int,
    private val items: List<MainPopupMenuItem>,
) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The row id is the item's own id field converted to Long, not its position.
     */
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row keeps whatever it showed before, so every property below is set again on
        // each bind to stop an earlier item's text or badge from showing through.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.popup_menu_list_item, parent, false)
        view.minimumWidth = width
        val item = items[position]
        val text = view.findViewById<TextView>(R.id.tv_text)
        text.text = item.text
        // A new badge drawable is built on every bind, with count 0 and the badge red colour from
        // resources.
        val badge = if (item.hasRedDot()) HwEventBadge(context).apply {
            setBadgeCount(0)
            setBackgoundColor(context.getColor(R.color.magic_badge_red))
        } else null
        // Passing a null end drawable when the item has no badge clears a badge left on a recycled
        // row, and the start, top and bottom drawables are always cleared.
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, badge, null)
        return view
    }
}
