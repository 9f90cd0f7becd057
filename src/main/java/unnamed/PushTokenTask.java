/*
 * Makes sure a push token is handled. If a token is already stored and the pushTokenUploadStatus
 * flag is false, it submits a PushTokenCallback task. If the flag is true, it requests a server
 * token with the constant 3. With no stored token, it asks the Honor push client for one and sends
 * the result into a PushTokenCallback2.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class PushTokenTask extends FixedTask {
    final Context context;

    public PushTokenTask(Context context) {
        this.context = context;
    }

    @Override
    public void call() throws Exception {
        // The instrumentation pre and suf calls bracket the body without a finally, so an
        // exception thrown in between skips sufRunMethod.
        NBSRunnableInstrumentation.preRunMethod(this);
        Context context = this.context;
        Handler handler = PushReportHelper.handler;
        ShareCloudTools.logInfo("PushReportHelp", "processPushToken start");
        if (CollectionUtils.isNotEmpty(AccountUtil.getString(context, "pushToken"))) {
            boolean z = SpUtils.getBoolean(context, "application_info", "pushTokenUploadStatus", false);
            LogUtil2.logBoolean("processPushToken pushTokenUploadStatus: ", "PushReportHelp", z);
            if (!z) {
                // The submit call passes false as its second argument.
                TaskManager.INSTANCE.submitTask(new PushTokenCallback(this.context), false);
            } else {
                ServerTokenUtil.requestServerToken(context, 3);
            }
        } else {
            // The callback built with the constant 1 is wrapped in a MultiRoleHandler with the
            // constant 12, which receives the asynchronous getPushToken result.
            PushTokenCallback2 pushTokenCallback2 = new PushTokenCallback2(this.context, 1);
            ShareCloudTools.logInfo("HonorPushServiceImpl", "getPushToken");
            HonorPushClient.getInstance().getPushToken(new MultiRoleHandler(pushTokenCallback2, 12));
        }
        ShareCloudTools.logInfo("PushReportHelp", "processPushToken end");
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
