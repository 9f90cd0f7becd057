/*
 * Kotlin facade over CommonUtils3; @JvmStatic lets Java call these as plain static methods.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View

/** Analytics events and page helpers, kept in CommonUtils3. */
object CloudStatistics {
    /**
     * params is copied into a LinkedHashMap, which keeps its iteration order; a null map is passed
     * on as null.
     */
    @JvmStatic
    fun trackPageWithParams(pageName: String, eventId: String?, eventName: String?, params: Map<String, String?>?) =
        CommonUtils3.trackPageWithParams(pageName, eventId, eventName, params?.let { LinkedHashMap<String?, String?>(it) })

    /**
     * Sends the same event with no event name. Note that params comes first in this signature.
     */
    @JvmStatic
    fun trackMapParamsEvent(params: Map<String, String?>, pageName: String, eventId: String) = trackPageWithParams(pageName, eventId, null, params)

    @JvmStatic
    fun setBackgroundIfTagMatches(drawable: Drawable?, tag: String?, view: View?) = CommonUtils3.setBackgroundIfTagMatches(drawable, tag, view)
}
