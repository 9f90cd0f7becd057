/*
 * Forwards purchase-flow log lines to ShareCloudTools. wE takes the exception first, while eT
 * takes it last.
 */
package unnamed

/** Log lines of the purchase flow. */
object PpsLog {
    fun i(tag: String, msg: String) = ShareCloudTools.logInfo(tag, msg)

    fun wE(e: Exception?, tag: String, msg: String) = ShareCloudTools.logWarningWithError(e, tag, msg)

    fun eT(tag: String, msg: String, e: Throwable) = ShareCloudTools.logErrorWithThrowable(tag, msg, e)
}
