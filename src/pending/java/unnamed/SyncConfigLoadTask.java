/*
 * Runs a sync-config load as a task: call delegates to loadConfig, which asks the repository
 * delegate to load and turns the outcome into either a success result holding TRUE or a failure
 * result carrying the exception. Each method brackets its work with a pre and suf instrumentation
 * call.
 */
package unnamed;

import com.hihonor.hncloud.config.task.base.AbstractLoadTask;
import com.hihonor.hncloud.config.task.base.CfgResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class SyncConfigLoadTask extends AbstractLoadTask {
   @Override
   public Object call() throws Exception {
      // call and loadConfig each record their own pre/suf pair around the work.
      NBSRunnableInstrumentation.preRunMethod(this);
      CfgResult<?> result = loadConfig();
      NBSRunnableInstrumentation.sufRunMethod(this);
      return result;
   }

   public CfgResult<?> loadConfig() {
      NBSRunnableInstrumentation.preRunMethod(this);
      CfgResult result;
      try {
         SyncConfigRepoDelegate.getInstance().loadSyncConfig();
         result = CfgResult.success(Boolean.TRUE);
      } catch (Exception e) {
         CfgResult failure = CfgResult.failure(e);
         // Closes the pair on the failure return too.
         NBSRunnableInstrumentation.sufRunMethod(this);
         return failure;
      }
      NBSRunnableInstrumentation.sufRunMethod(this);
      return result;
   }
}
