/*
 * Delivers an upgrade lookup result on the handler thread. A non-null bean goes to
 * onUpgradeAvailable. A null bean is logged and treated like a failure through
 * onUpgradeUnavailable. Either call happens only when the task's callback is set, and the body
 * sits between the instrumentation pre and post calls.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class SuccessRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final UpgradeBean upgradeBean;

    final CloudSpaceTask cloudSpaceTask;

    public SuccessRunnable(CloudSpaceTask cloudSpaceTask, UpgradeBean upgradeBean) {
        this.cloudSpaceTask = cloudSpaceTask;
        this.upgradeBean = upgradeBean;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null bean does not count as success, so listeners never receive null in
        // onUpgradeAvailable.
        if (upgradeBean != null) {
            if (cloudSpaceTask.userCloudSpaceCallBack != null) {
                ShareCloudTools.logInfo("CloudLocalSpaceManager", "userCloudSpaceCallBack != null");
                cloudSpaceTask.userCloudSpaceCallBack.onUpgradeAvailable(upgradeBean);
            }
        } else {
            ShareCloudTools.logInfo("CloudLocalSpaceManager", "upgradeBean == null");
            UpgradeListener callBack = cloudSpaceTask.userCloudSpaceCallBack;
            if (callBack != null) {
                callBack.onUpgradeUnavailable();
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
