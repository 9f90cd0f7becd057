/*
 * Runnable that asks the GrsUrlManager's client for the URLs of one service and reports through
 * the given callback. Checks run in order: a null callback only logs a warning, a missing base
 * info or service name fails with -6, and an unfinished init fails with -7. Only after all three
 * pass is the asynchronous lookup started with the manager's context.
 */
package unnamed;

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.network.grs.IQueryUrlsCallBack;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class GrsUrlQueryTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final IQueryUrlsCallBack callBack;

    final GrsUrlManager manager;
    final String serviceName;

    public GrsUrlQueryTask(GrsUrlManager grsUrlManager, IQueryUrlsCallBack iQueryUrlsCallBack, String str) {
        this.manager = grsUrlManager;
        this.callBack = iQueryUrlsCallBack;
        this.serviceName = str;
    }

    @Override
    public void run() {
        // Every branch below ends with sufRunMethod, so each preRunMethod is paired with it on
        // every path.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (this.callBack == null) {
            Logger.w("j71", "IQueryUrlsCallBack is must not null for process continue.");
            NBSRunnableInstrumentation.sufRunMethod(this);
        } else if (this.manager.grsBaseInfo == null || this.serviceName == null) {
            this.callBack.onCallBackFail(-6);
            NBSRunnableInstrumentation.sufRunMethod(this);
        } else if (this.manager.isInitCompleted()) {
            GrsUrlManager grsUrlManager = this.manager;
            grsUrlManager.grsClient.ayncGetGrsUrls(this.serviceName, this.callBack, grsUrlManager.context);
            NBSRunnableInstrumentation.sufRunMethod(this);
        } else {
            Logger.i("j71", "ayncGetGrsUrls: grs init task has not completed.");
            this.callBack.onCallBackFail(-7);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
