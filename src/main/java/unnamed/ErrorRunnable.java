/*
 * Reports a failed upgrade lookup on the handler thread. It logs the exception and calls
 * onUpgradeUnavailable when the task's callback is set. The run body sits between the
 * instrumentation pre and post calls.
 */
package unnamed;

import com.hihonor.hncloud.base.exception.CException;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ErrorRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final CException exception;

    final CloudSpaceTask cloudSpaceTask;

    public ErrorRunnable(CloudSpaceTask cloudSpaceTask, CException exception) {
        this.cloudSpaceTask = cloudSpaceTask;
        this.exception = exception;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        ShareCloudTools.logInfo("CloudLocalSpaceManager", "getUserCloudSpace exception : " + exception);
        // The callback is read from the task when this runs, not when the runnable was built.
        UpgradeListener callBack = cloudSpaceTask.userCloudSpaceCallBack;
        if (callBack != null) {
            callBack.onUpgradeUnavailable();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
