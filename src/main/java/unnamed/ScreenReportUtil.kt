package unnamed

import android.provider.Settings

/** Reports the current screen brightness (system setting) on a page. */
object ScreenReportUtil {
    @JvmStatic
    fun reportScreenBrightness(page: String) {
        val brightness = Settings.System.getInt(CommonUtils4.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
        PageTracker.trackEvent(page, "ScreenBrightness", null, brightness.toString(), null)
    }
}
