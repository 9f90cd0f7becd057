package unnamed

/** Holds whether the help SDK was set up, and the settings it is set up with. */
class SupportUtil {
    var isInit = false

    class Config(val appKey: Any?, val logPath: Any?)

    companion object {
        @JvmStatic
        var config: Config? = null

        private val instance = SupportUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
