package unnamed

/** Whether the report (analytics) component has finished its start-up. */
object ReportInitState {
    @Volatile
    @JvmField
    var isInitFinish = false
}
