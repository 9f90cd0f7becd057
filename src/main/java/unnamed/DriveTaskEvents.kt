package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Last event of a drive move task; isStartActivity tells whether a file was moved, so the target may be opened. */
data class TaskEndState(@JvmField val token: String, @JvmField val isStartActivity: Boolean) : TokenHolder {
    override fun getToken() = token
}

/** Files of a drive task refused because the target folder would get too deep. */
data class FolderLevelExceededState(@JvmField val token: String, @JvmField val fileCount: Int) : TokenHolder {
    override fun getToken() = token
}

/** Counts of a finished drive task that failed for no special reason. */
data class FileResultSummary(@JvmField val successCount: Int, @JvmField val failCount: Int, @JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

/** Progress of a copy or move: the screen's progress helper takes it as a TransferStart (it shows no byte counts). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ProgressResult(percent: Float, fontSize: String, totalSize: String, token: String, totalCount: Int, fileName: String, isStartActivity: Boolean) =
    TransferStart(token, totalCount, fileName, isStartActivity, "", "", token)

/** End of a copy or move: resultCode is the number of files that failed, 0 when all were done. */
data class TransferResult(@JvmField val token: String, @JvmField val resultCode: Int) : AccessToken {
    override fun getToken() = token
}

/** Holds the current task of a drive repository; it reads null until a task is stored. */
class TaskDelegate<T>(@JvmField val kind: Int) : ReadWriteProperty<Any?, T> {
    @JvmField var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
