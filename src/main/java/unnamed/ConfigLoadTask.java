/*
 * Loads language data through MiscTaskHandler's unsafe loader as a config load task. It yields
 * success(true) when the loader returns and a failure result wrapping any Exception it throws,
 * with the NBS pre and post hooks bracketing the body on both return paths.
 */
package unnamed;

import com.hihonor.hncloud.config.task.base.AbstractLoadTask;
import com.hihonor.hncloud.config.task.base.CfgResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ConfigLoadTask extends AbstractLoadTask {
    @Override
    public CfgResult<?> call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        CfgResult<?> result;
        try {
            MiscTaskHandler.getInstance().loadLanguageUnSafe();
            result = CfgResult.success(true);
        } catch (Exception e) {
            CfgResult<?> failure = CfgResult.failure(e);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return failure;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}
