package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One clickable view of a card handed to the card host: the view id, its position and what a click does. */
@Parcelize
class ClickableInfo(
    val viewId: Int,
    val pos: String?,
    val clickableText: String?,
    val action: String?,
    val gotoType: String?,
    val url: String?
) : Parcelable
