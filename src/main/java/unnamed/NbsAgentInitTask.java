/*
 * Starts the NBS performance agent. It reads the license key and redirect host through GrsUtil
 * under the NBSAppAgentServices entry, starts the agent on the stored context with HTTP disabled,
 * and then turns off agent logging. The instrumentation pre-run and post-run hooks bracket the
 * work.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

// 初始化探针
public class NbsAgentInitTask extends FixedTask {

  final Context context;

  public NbsAgentInitTask(Context context) {
    this.context = context;
  }

  @Override
  public void call() throws CException, Exception {
    NBSRunnableInstrumentation.preRunMethod(this);
    String TAG = "NBSAppAgentHelper";
    ShareCloudTools.logInfo(TAG, "init start");
    // 密钥从GRS接口获取
    String nbs_key = GrsUtil.queryUrl("NBSAppAgentServices", "NBS_KEY");
    String nbs_host = GrsUtil.queryUrl("NBSAppAgentServices", "NBS_HOST");
    NBSAppAgent.setLicenseKey(nbs_key)
        .setRedirectHost(nbs_host)
        .setHttpEnabled(false)
        .setStartOption(8123)
        .start(context);
    NBSAppAgent.setLogEnable(false);
    ShareCloudTools.logInfo(TAG, "init end");
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
