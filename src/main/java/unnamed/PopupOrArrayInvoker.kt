/*
 * Acts as a two-argument callback whose effect depends on kind. Kind 0 repositions the popup
 * against the anchor view, passing both arguments as nullable Ints. Any other kind stores the
 * second argument into the array at a shared index.
 */
package unnamed

import android.view.View
import com.hihonor.android.hncloud.ui.widget.AutoSizeListPopupWindow
import kotlin.jvm.internal.Ref

class PopupOrArrayInvoker(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : SuspendFunction {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val popup = target as AutoSizeListPopupWindow<*>
                val anchor = extra as View
                AutoSizeListPopupWindow.updatePosition(popup, anchor, first as Int?, second as Int?)
            }
            else -> {
                val array = target as Array<ElementContext>
                val index = extra as Ref.IntRef
                val element = second as ContextElement
                // Writes at the current index, then advances it, e.g. index 2 fills slot 2 and
                // leaves 3; a write past the end throws.
                array[index.element++] = element
                Unit
            }
        }
    }
}
