/*
 * KgmacMac subclass built around an AidlCallbackProxy. Its sendBuffer override does nothing except
 * run the instrumentation pre and post hooks.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class TrackedTask extends KgmacMac {
    public TrackedTask(AidlCallbackProxy aidlCallbackProxy) {
        super(aidlCallbackProxy);
    }

    @Override // unnamed.KgmacMac
    public final void sendBuffer() {
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
