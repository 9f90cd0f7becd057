package unnamed;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/** Uploads the stored push token (a server token renewal that carries it) and saves whether the upload went through. */
public class PushTokenCallback extends FixedTask {
    final Context context;

    public PushTokenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        boolean z = ServerTokenUtil.requestServerToken(this.context, 2) == 0;
        LogUtil2.logValue("upload ret = ", "PushReportHelp", z);
        if (this.context != null) {
            SpUtils.putBoolean(this.context, "application_info", "pushTokenUploadStatus", z);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
