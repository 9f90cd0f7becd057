@file:JvmName("LogFunctions")

package unnamed

/** The plain info line that Kotlin files write with a top-level call. */
fun logInfo(tag: String, msg: String) = AppLogger.info(tag, msg)
