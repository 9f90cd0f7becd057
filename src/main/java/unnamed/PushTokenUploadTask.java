/*
 * Task that asks ServerTokenUtil for a server token for the push receiver service and records
 * whether the request succeeded. call runs between the NBS instrumentation pre and post hooks. It
 * stores the outcome as a boolean under pushTokenUploadStatus in the application_info preferences.
 */
package unnamed;

import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.push.HonorPushMessageReceiverService;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class PushTokenUploadTask extends FixedTask {
    final HonorPushMessageReceiverService service;

    public PushTokenUploadTask(HonorPushMessageReceiverService honorPushMessageReceiverService) {
        this.service = honorPushMessageReceiverService;
    }

    @Override
    public void call() throws CException, Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Only a result of 0 counts as success, and any other result stores false.
        boolean z = ServerTokenUtil.requestServerToken(this.service.instance, 2) == 0;
        LogUtil2.logValue("auth ret = ", "HonorMessageReceiverService", z);
        HonorPushMessageReceiverService honorPushMessageReceiverService = this.service.instance;
        // The preference is written only when the service's instance is non-null. Otherwise the
        // outcome is logged but not kept.
        if (honorPushMessageReceiverService != null) {
            SpUtils.putBoolean(honorPushMessageReceiverService, "application_info", "pushTokenUploadStatus", z);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
