/*
 * Declares one request for a push token, with a ThumbnailDownBatchMonitor callback.
 */
package unnamed;

public interface PushTokenProvider {
    void requestPushToken(ThumbnailDownBatchMonitor callback);
}
