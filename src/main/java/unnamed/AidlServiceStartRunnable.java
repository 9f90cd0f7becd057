/*
 * Waits up to four seconds on the client manager's connect latch on whatever thread runs it. A
 * timeout and an interruption are both handled as a failed connection through the manager's
 * timeout handler, and the instrumentation pre and post hooks bracket the body.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.TimeUnit;

public class AidlServiceStartRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;
    final AidlClientManager serviceReady;

    public AidlServiceStartRunnable(AidlClientManager serviceReady) {
        this.serviceReady = serviceReady;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // await returns false when 4000 ms pass before the latch reaches zero; the log line
            // below runs in both cases.
            boolean await = serviceReady.connectLatch.await(4000L, TimeUnit.MILLISECONDS);
            CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "startService await", true);
            if (!await) {
                AidlClientManager.handleConnectTimeout(serviceReady);
            }
        } catch (InterruptedException e) {
            CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "serviceStartDownLatch InterruptedException", true);
            AidlClientManager.handleConnectTimeout(serviceReady);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
