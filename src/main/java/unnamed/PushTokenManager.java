package unnamed;

import com.hihonor.hncloud.router.push.PushCallBack;
import com.hihonor.push.sdk.HonorPushClient;

/** Asks the push client for the push token; the answer goes to the given callback (see MultiRoleHandler kind 12). */
public final class PushTokenManager {
    public static final PushTokenManager INSTANCE = new PushTokenManager();

    public void requestToken(PushCallBack callback) {
        ShareCloudTools.logInfo("HonorPushServiceImpl", "getPushToken");
        HonorPushClient.getInstance().getPushToken(new MultiRoleHandler(callback, 12));
    }
}
