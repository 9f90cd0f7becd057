/*
 * Sends an action back over the shared OpenAbilityService callback as a small JSON string holding
 * only that action, so action "done" sends {"action":"done"}. Errors are logged rather than
 * thrown.
 */
package unnamed;

import com.hihonor.hncloud.service.OpenAbilityService;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

public class ResponseTask extends FixedTask {
    private static final String TAG = "RespTask";

    private final String action;
    public ResponseTask(String actionValue) {
        this.action = actionValue;
    }

    @Override
    public void call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // The static callback is read once so the null check and the send use the same object.
            OpenAbilityResponseProxy sharedResp = OpenAbilityService.sharedCallback;
            if (null != sharedResp) {
                JSONObject respObject = new JSONObject();
                // With a null action, JSONObject.put removes the key, so "{}" is sent.
                respObject.put("action", this.action);
                String respString = respObject.toString();
                ShareCloudTools.logInfo(TAG, "onResp " + respString);
                sharedResp.sendResponse(respString);
            } else {
                ShareCloudTools.logWarning(TAG, "resp null");
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "onResp error: " + this.action, e);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
