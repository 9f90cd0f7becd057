/*
 * Sends every QCloud SDK log call, whatever its priority or tag, to
 * StringBuilderHelper.formatMessage with a fixed prefix; the level and the throwable are dropped.
 */
package unnamed;

import com.tencent.qcloud.core.logger.LogAdapter;

public final class QCloudLogAdapter implements LogAdapter {
    @Override // com.tencent.qcloud.core.logger.LogAdapter
    public final boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override // com.tencent.qcloud.core.logger.LogAdapter
    public final void log(int level, String tag, String message, Throwable throwable) {
        StringBuilderHelper.formatMessage("QCloud message=: ", message, tag);
    }
}
