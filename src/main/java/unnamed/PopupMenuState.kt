package unnamed

import android.content.Context
import android.widget.ListPopupWindow
import com.hihonor.hncloud.activity.HnCloudMainActivity
import com.hihonor.hncloud.data.MainPopupMenuItem

/** The home toolbar's "more" popup: its window, items and measured label widths (filled by ClickDispatcher3). */
class PopupMenuState(activity: HnCloudMainActivity, @JvmField val onHelpClick: () -> Unit) {
    @JvmField val context: Context = activity
    @JvmField val items = ArrayList<MainPopupMenuItem>()
    @JvmField var popupWindow: ListPopupWindow? = null
    @JvmField var shortcutTextWidth = 0
    @JvmField var maxTextWidth = 0
    @JvmField val itemClickListener = MenuItemClickListener(activity.menuDelegate, 1)
}
