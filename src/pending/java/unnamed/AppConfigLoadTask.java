/*
 * Task that loads the app configuration through the ConfigMonitor singleton and reports the
 * outcome as a CfgResult: a success wrapping Boolean.TRUE, or a failure wrapping the thrown
 * exception.
 */
package unnamed;

import com.hihonor.hncloud.config.task.base.AbstractLoadTask;
import com.hihonor.hncloud.config.task.base.CfgResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class AppConfigLoadTask extends AbstractLoadTask {
    @Override
    public Object call() throws Exception {
        CfgResult<?> loadConfig;
        // call and loadConfig each bracket their work with preRunMethod and sufRunMethod, so going
        // through call gives nested pairs.
        NBSRunnableInstrumentation.preRunMethod(this);
        loadConfig = loadConfig();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return loadConfig;
    }

    public CfgResult<?> loadConfig() {
        NBSRunnableInstrumentation.preRunMethod(this);
        CfgResult<?> result;
        try {
            ConfigMonitor.getInstance().loadAppConfig();
            result = CfgResult.success(Boolean.TRUE);
        } catch (Exception e) {
            CfgResult<?> failure = CfgResult.failure(e);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return failure;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}
