/*
 * Error callback taking a code and a message: it stores both into the shared Ref holders so the
 * creator can read them after the call, logs them, then reports a failed config request for
 * requestId.
 */
package unnamed

import com.hihonor.hncloud.config.task.request.ITCfgRequestTask
import kotlin.jvm.internal.Ref

class ConfigFetchErrorHandler(
        val errorCode: Ref.IntRef,
        val errorMessage: Ref.ObjectRef<String>,
        val task: ITCfgRequestTask,
        val requestId: Long
) : Function2<Int, String?, Unit> {
    override fun invoke(p1: Int, p2: String?) {
        errorCode.element = p1
        errorMessage.element = p2
        ShareCloudTools.info("ITCfgRequestTask",
                "fetch remote config error " + errorCode.element + "-" + errorMessage.element
        )
        task.reportConfigRequestCommon(false, requestId, errorCode.element,
                errorMessage.element)
    }
}
