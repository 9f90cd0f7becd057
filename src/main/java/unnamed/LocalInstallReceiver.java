/*
 * Receives broadcasts in one of two modes chosen by its constructor. In mode 0 it reads
 * package-installer extras from an install-result intent and forwards the status to a Handler as
 * message 1. In the other mode it watches battery-changed intents and posts a plug-state runnable
 * onto an InactivityTimer's handler. receiverType and target are fixed at construction and read
 * together in onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 应用安装结果与电池充电状态的广播接收器
 */
public final class LocalInstallReceiver extends BroadcastReceiver {

    /**
     * 0 forwards install results to a Handler. In onReceive, any other value is treated as a
     * battery watch for a InactivityTimer.
     */
    public final int receiverType;

    /**
     * Holds the Handler for type 0 or the InactivityTimer otherwise; onReceive casts it according
     * to receiverType.
     */
    public final Object target;

    public LocalInstallReceiver(InactivityTimer monitor) {
        this.receiverType = 1;
        this.target = monitor;
    }

    public LocalInstallReceiver(ThreadHandler handler) {
        this.receiverType = 0;
        this.target = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (receiverType) {
            case 0: {
                Handler handler = (Handler) target;
                String action = intent.getAction();
                // A non-empty action other than the install-result action is only logged as an
                // error; the extras are still read and forwarded.
                if (!TextUtils.isEmpty(action)
                        && !"com.hihonor.hnCloud.ACTION_APP_INSTALL_RESULT".equalsIgnoreCase(action)) {
                    ShareCloudTools.logError(HandlerThreadHost.TAG, "LocalInstallReceiver onReceive action: " + action);
                }
                try {
                    // Missing extras fall back to -1 for the session, STATUS_FAILURE for the
                    // status and 0 for the legacy status.
                    final int sessionId = intent.getIntExtra("android.content.pm.extra.SESSION_ID", -1);
                    final int installResult = intent.getIntExtra("android.content.pm.extra.STATUS",
                            PackageInstaller.STATUS_FAILURE);
                    final int legacyStatus = intent.getIntExtra("android.content.pm.extra.LEGACY_STATUS", 0);
                    final String statusMessage = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
                    final String packageName = intent.getStringExtra("android.content.pm.extra.PACKAGE_NAME");
                    // The session id is masked before it reaches the log.
                    ShareCloudTools.logInfo(HandlerThreadHost.TAG, "onReceive package:" + packageName + ",session:"
                        + CommonUtils.maskMiddle(Integer.toString(sessionId)) + ",installResult:"
                        + installResult + ", legacyStatus:" + legacyStatus + ", statusMessage:"
                        + statusMessage);
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 1;
                        // -25: legacy install failure code forwarded as is
                        message.obj = (legacyStatus == -25)
                                ? -25
                                : installResult;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    ShareCloudTools.logWarning(HandlerThreadHost.TAG, "onReceive exception : " + e.getMessage());
                }
                ShareCloudTools.logInfo(HandlerThreadHost.TAG, "LocalInstallReceiver onReceive isCompleted = true");
                return;
            }
            default:
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    // A missing plugged extra reads as -1 and 0 means running on battery, so both
                    // count as unplugged; for example, plugged 2 gives false.
                    boolean isUnplugged = intent.getIntExtra("plugged", -1) <= 0;
                    ((InactivityTimer) target).handler.post(new ActionRunnable(((InactivityTimer) target).receiver, 4, isUnplugged));
                }
                return;
        }
    }
}
