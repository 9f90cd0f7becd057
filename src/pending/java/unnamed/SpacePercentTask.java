package unnamed;

import com.hihonor.hncloud.space.vm.SpaceManageViewModel;
import java.io.IOException;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.BaseResp;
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
        NBSRunnableInstrumentation.preRunMethod(this);
        ShareCloudTools.logInfo("SpaceManageViewModel", "getSpacePercent getUpgradeInfo.");
        // A failed query posts null.
        BaseResp<UpgradeBean> resp = null;
        try {
            resp = ServiceProvider.get(UserApi.class).getMembership(this.scope).execute().data;
        } catch (IOException e) {
            ShareCloudTools.logError("SpaceManageViewModel", "getSpacePercent exception: " + e.getMessage());
        }
        this.viewModel.usageLiveData.postValue(resp != null && resp.getCode() == 0 ? resp.getData() : null);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
