package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Logs what a job's coroutine throws, so one failing task does not take the process down. */
class JobExceptionHandler(private val job: Any) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ShareCloudTools.logErrorWithThrowable(job.javaClass.simpleName, "job failed", exception)
    }
}
