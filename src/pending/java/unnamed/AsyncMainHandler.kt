package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class AsyncMainHandler {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // The result is not kept; a failure is swallowed
            runCatching {
                HandlerContext(invokeCreateAsync(Looper.getMainLooper()), false)
            }.getOrNull()
        }

        // Handler.createAsync(Looper) is looked up reflectively
        @JvmStatic
        fun invokeCreateAsync(looper: Looper): Handler {
            // createAsync is static, so invoke gets a null receiver; if the method is missing, the
            // lookup throws to the caller.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
    }
}
