/*
 * Loads the space management detail list from SpaceDataSource and posts it to the view model's
 * appDataLiveData. If a CException is thrown, it logs the message and posts null instead.
 */
package unnamed;

import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.space.vm.SpaceManageViewModel;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

public class QuerySpaceManageTask extends TaskBase {
    final SpaceManageViewModel viewModel;

    public QuerySpaceManageTask(SpaceManageViewModel spaceManageViewModel) {
        this.viewModel = spaceManageViewModel;
    }

    @Override
    public void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            ShareCloudTools.logInfo("SpaceManageViewModel", "querySpaceManage getSpaceManagerDetail.");
            List spaceManagerDetail = SpaceDataSource.getSpaceManagerDetail();
            // postValue hands the value to the main thread, so observers receive it later rather
            // than during this call.
            this.viewModel.appDataLiveData.postValue(spaceManagerDetail);
        } catch (CException e) {
            ShareCloudTools.logError("SpaceManageViewModel", "querySpaceManage exception: " + e.getMessage());
            // Observers get null on failure, so they must handle both null and a list.
            this.viewModel.appDataLiveData.postValue(null);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
