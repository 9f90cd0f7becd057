package unnamed

import com.hihonor.hncloud.vippay.purchase.AwaitCancelHandler
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object CloudDriveUtils {
    /** Runs the call and waits for its body; a missing body or a failure throws, cancelling the coroutine cancels the call. */
    @JvmStatic
    suspend fun <T> awaitResult(call: ApiCall<T>): T = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation(AwaitCancelHandler(call))
        call.enqueue(object : Callback2<T> {
            override fun onResponse(call: ApiCall<T>, response: ApiResponse<T>) {
                val body = response.body
                if (body != null) cont.resume(body) else cont.resumeWithException(IOException("HTTP ${response.rawResponse?.code}: no body"))
            }

            override fun onFailure(call: ApiCall<T>, t: Throwable) = cont.resumeWithException(t)
        })
    }
}
