/*
 * Asks the Honor push client for a push token, logging the request and passing the callback
 * wrapped in a MultiRoleHandler.
 */
package unnamed;

import com.hihonor.push.sdk.HonorPushClient;

public final class HonorPushRequester
		implements PushTokenProvider
{
    @Override
    public final void requestPushToken(final ThumbnailDownBatchMonitor callback)
    {
        ShareCloudTools.logInfo("HonorPushServiceImpl", "getPushToken");
        HonorPushClient.getInstance().getPushToken(new MultiRoleHandler(callback,12));
    }
}
