package unnamed

/** Page and event analytics sent as BI events. */
object AnalyticsUtil {
    @JvmStatic
    fun trackPage(pageName: String, eventId: String?, eventName: String?) = CommonUtils3.trackPage(pageName, eventId, eventName)

    @JvmStatic
    fun report(eventId: String?, params: LinkedHashMap<String, String>) = HiAnalyticsUtil.sendBiEvent(eventId, params)
}
