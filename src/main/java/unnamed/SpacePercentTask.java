/*
 * Sends an asynchronous membership request through UserApi for the stored scope; call returns as
 * soon as the request is enqueued.
 */
package unnamed;

import com.hihonor.hncloud.space.vm.SpaceManageViewModel;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class SpacePercentTask extends FixedTask {
    final SpaceManageViewModel viewModel;
    final String scope;

    public SpacePercentTask(SpaceManageViewModel viewModel, String scope) {
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public void call() {
        // The pre and post calls bracket the body, and the post call runs only if enqueueing does
        // not throw.
        NBSRunnableInstrumentation.preRunMethod(this);
        ShareCloudTools.logInfo("SpaceManageViewModel", "getSpacePercent getUpgradeInfo.");
        // The result is handled by ComponentCallbacks with kind 1.
        ServiceProvider.get(UserApi.class).getMembership(this.scope).enqueue(new ComponentCallbacks(this, 1));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
