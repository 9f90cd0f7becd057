/*
 * A Runnable that asks a GrsUrlManager's GRS service to resolve a URL for a service name and key,
 * with results going to an IQueryUrlCallBack. It checks the callback, its inputs and the manager's
 * state first, and reports failures as negative codes. Every exit path calls
 * NBSRunnableInstrumentation.sufRunMethod to pair with the preRunMethod at the start.
 */
package unnamed;

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.network.grs.IQueryUrlCallBack;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class GrsUrlTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler;
    final String key;
    final String serviceName;
    final GrsUrlManager manager;
    final IQueryUrlCallBack callBack;

    public GrsUrlTask(GrsUrlManager grsUrlManager, IQueryUrlCallBack iQueryUrlCallBack, String str, String str2) {
        this.nbsHandler = new NBSRunnableInspect();
        this.manager = grsUrlManager;
        this.callBack = iQueryUrlCallBack;
        this.serviceName = str;
        this.key = str2;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // With no callback there is nowhere to report, so it only logs a warning and returns.
        if (this.callBack == null) {
            Logger.w("j71", "IQueryUrlCallBack is must not null for process continue.");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        GrsUrlManager grsUrlManager = this.manager;
        // Code -6 covers a missing client, service name or key, and is checked before
        // initialization.
        if (grsUrlManager.client == null || this.serviceName == null || this.key == null) {
            this.callBack.onCallBackFail(-6);
            NBSRunnableInstrumentation.sufRunMethod(this);
        } else if (grsUrlManager.isInitialized()) {
            // The manager's grsCache is passed along with the request.
            this.manager.grsService.ayncGetGrsUrl(this.serviceName, this.key, this.callBack, this.manager.grsCache);
            NBSRunnableInstrumentation.sufRunMethod(this);
        } else {
            Logger.i("j71", "ayncGetGrsUrl: grs init task has not completed.");
            this.callBack.onCallBackFail(-7);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
