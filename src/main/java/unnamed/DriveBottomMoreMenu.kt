package unnamed

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow

/** The bottom toolbar's "more" menu: a popup list of the actions that do not fit on the bar. */
class DriveBottomMoreMenu(private val context: Context, private val listener: AdapterView.OnItemClickListener) {
    var menuItems: List<RequestParams> = emptyList()
    var popupWindow: ListPopupWindow? = null

    fun show(anchor: View, items: List<RequestParams>) {
        menuItems = items.toList()
        popupWindow = ListPopupWindow(context).apply {
            anchorView = anchor
            setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, menuItems.map { context.getString(it.sortOrder) }))
            setOnItemClickListener(listener)
            show()
        }
    }
}

/** Told when the toolbar's "more" item is tapped. */
fun interface OnMoreClickListener {
    fun onMoreClick(anchor: View)
}
