/*
 * Runnable whose run only calls the NBS instrumentation pre-run and post-run hooks with nothing
 * between them, and which carries a settable integer error code.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class InstrumentedRunnable implements Runnable {
    private int errCode;
    /**
     * Transient, so Java serialization skips the handler.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public int getErrCode() {
        return this.errCode;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
