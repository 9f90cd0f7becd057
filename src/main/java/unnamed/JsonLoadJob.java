/*
 * Runs the JSON config load as one task. It fetches the app list, caches it in memory under the
 * JSON cache type, and asks the shared delegate to push each app's switch state to settings. It
 * then reports the outcome to the owning loader. An exception at any step skips the steps after it
 * and goes to onFailure instead of onSuccess.
 */
package unnamed;

import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.report.ConfigOpsReport;
import com.hihonor.hncloud.config.task.json.JsonLoadTask;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

/**
 * Loads the JSON app configuration, caches it and refreshes each app's switch state in settings.
 */
public class JsonLoadJob extends FixedTask {
    final ConfigLoader outer;

    public JsonLoadJob(ConfigLoader outer) {
        this.outer = outer;
    }

    @Override
    public void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            List<AppBean> jsonConfig = new JsonLoadTask().call();
            SyncConfigRepoDelegate.getInstance().cacheToMem(jsonConfig, ConfigOpsReport.CacheType.JSON);
            SyncConfigRepoDelegate delegate = SyncConfigRepoDelegate.getInstance();
            ShareCloudTools.logInfo("SyncConfigRepoDelegate", "refreshAllSwitchStateToSettings");
            // An empty or absent list only logs and skips the refresh loop; the job still counts
            // as a success.
            if (ListUtils.isEmpty(jsonConfig)) {
                ShareCloudTools.logInfo("SyncConfigRepoDelegate", "refreshAllSwitchStateToSettings list is empty");
            } else {
                for (AppBean bean : jsonConfig) {
                    delegate.refreshSwitchStateToSettings(bean.getAppName());
                }
            }
            // Success is reported with the fixed value 1, whether or not any apps were loaded.
            outer.onSuccess(1);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("JsonLoadError"), "JsonLoadJob");
            outer.onFailure(e);
        }
        // The post-run hook sits after the catch, so it runs after both the success path and the
        // failure path, unless onFailure itself throws.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
