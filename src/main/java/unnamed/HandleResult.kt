package unnamed

/** Logs the row count a drive DB update returned (-1 when the update failed). */
fun handleResult(result: Int) = DriveLogger.logWarn("DriveDBManager", "update result: $result")
