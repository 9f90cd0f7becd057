/*
 * Holds the constant ZERO; its init block runs once on first access, builds a stack trace element
 * for StackFrameMarker and resolves two class names, storing none of them.
 */
package unnamed

object CoroutineDebugNames {
    const val ZERO: Int = 0

    init {
        // 生成栈帧与类名，结果未被使用
        val exception = Exception()
        val simpleName = StackFrameMarker::class.java.simpleName
        val element = exception.stackTrace[0]
        StackTraceElement("_COROUTINE.$simpleName", "_", element.fileName, element.lineNumber)
        // runCatching falls back to the literal class name if the lookup throws.
        val baseContinuationImplName = runCatching {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
        }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
        val stackTraceRecoveryName = runCatching {
            CoroutineDebugNames::class.java.canonicalName
        }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
}
