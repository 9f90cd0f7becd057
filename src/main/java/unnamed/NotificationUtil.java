/*
 * Posts, replaces and clears a single app notification with id 1 on one channel, starts a
 * foreground service for progress updates and sends that service a stop action. createBuilder
 * supplies the builders, and getManager supplies the lazily created manager and channel. The
 * static serviceRunning flag is set by startForegroundService and cleared by
 * stopForegroundService. It decides whether the other calls post or cancel id 1 themselves, or
 * only leave a prepared builder behind and send the stop action.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.notification.ForegroundServices;

public abstract class NotificationUtil {
    /**
     * Holds the last notification prepared while the service was running; sendActionNotification
     * and clearByIdAndNotify fill it instead of posting it.
     */
    public static NotificationCompat.Builder builder;
    public static NotificationManager notificationManager;
    /**
     * This class's own record of the service, set only after a successful start; the log lines
     * print ForegroundServices.serviceRunning, which is a separate field.
     */
    public static boolean serviceRunning = false;

    public static void clearById() {
        LogUtil2.appendAndLog(
                new StringBuilder("clearById :"),
                serviceRunning,
                "NotificationUtil"
        );
        // When this class started the service it sends the stop action; otherwise it just cancels
        // id 1.
        if (serviceRunning) {
            stopForegroundService();
        } else {
            getManager().cancel(1);
        }
    }

    public static void sendActionNotification(String title, String content, String action, PendingIntent contentIntent, PendingIntent actionIntent) {
        StringBuilder strb = LogUtil2.buildMessage(
                "clearByIdAndAction",
                title,
                " : ",
                content,
                " ： "
        );
        strb.append(action);
        strb.append(" ： ");
        strb.append(ForegroundServices.serviceRunning);
        ShareCloudTools.logInfo("NotificationUtil", strb.toString());
        // With the service running, the action notification is only stored in the static builder
        // and not posted here; after that the stop action is sent.
        if (serviceRunning) {
            builder = createBuilder(false);
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(contentIntent)
                    .addAction(R.mipmap.ic_hncloud_icon, action, actionIntent);
            stopForegroundService();
            ShareCloudTools.logInfo(
                    "NotificationUtil",
                    "clearByIdAndAction start wait stopForegroundService"
            );
        } else {
            // Cancels id 1 before posting the new notification under the same id, so any earlier
            // progress or text notification is removed first.
            getManager().cancel(1);
            ShareCloudTools.logInfo(
                    "NotificationUtil",
                    "sendActionNotification :" + title + " : " + content + ": " + action
            );
            NotificationCompat.Builder builder = createBuilder(false);
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(contentIntent)
                    .addAction(R.mipmap.ic_hncloud_icon, action, actionIntent);
            getManager().notify(1, builder.build());
        }
    }

    public static void clearByIdAndNotify(
            String title,
            String notificationText,
            PendingIntent pendingIntent
    ) {
        StringBuilder strb = LogUtil2.buildMessage(
                "clearByIdAndAction",
                title,
                " : ",
                notificationText,
                " : ");
        strb.append(notificationText);
        strb.append(" ： ");
        strb.append(ForegroundServices.serviceRunning);
        ShareCloudTools.logInfo("NotificationUtil", strb.toString());
        // Same hand-off as in sendActionNotification; setOnlyAlertOnce(false) lets the stored
        // notification alert again.
        if (serviceRunning) {
            builder = createBuilder(false);
            builder.setContentTitle(title)
                    .setContentText(notificationText)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(false);
            stopForegroundService();
            ShareCloudTools.logInfo(
                    "NotificationUtil",
                    "clearByIdAndNotify start wait stopForegroundService"
            );
        } else {
            getManager().cancel(1);
            sendNotification(title, notificationText, pendingIntent);
        }
    }

    /**
     * The argument sets only the ongoing flag; every builder gets auto-cancel, the app icon,
     * priority -1 (NotificationCompat.PRIORITY_LOW) and the channel id that getManager registers.
     */
    public static NotificationCompat.Builder createBuilder(boolean autoCancel) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(CommonUtils4.context, "com.hihonor.hncloud.default");
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_hncloud_icon)
                .setPriority(-1)
                .setOngoing(autoCancel);
        return builder;
    }

    public static NotificationManager getManager() {
        // Creates the manager and its channel together on the first call; later calls reuse the
        // cached manager, so the channel is created once while the static field stays set.
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) CommonUtils4.context.getSystemService("notification");
            NotificationChannel channel = new NotificationChannel(
                    "com.hihonor.hncloud.default",
                    CommonUtils4.context
                            .getString(R.string.notification_name),
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        return notificationManager;
    }

    public static void sendProgressNotification(
            String title,
            String notificationText,
            int progress,
            PendingIntent contentIntent
    ) {
        StringBuilder strb = LogUtil2.buildMessage(
                "sendFrontNotificationProgress :",
                title,
                " : ",
                notificationText,
                ": "
        );
        strb.append(progress);
        ShareCloudTools.logInfo("NotificationUtil", strb.toString());
        NotificationCompat.Builder builder = createBuilder(true);
        // Clamps to the 0..100 range that setProgress gets with max 100, so 130 shows as 100 and
        // -5 as 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        builder.setContentTitle(title)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // When getMagicVersion returns more than 8 the text goes to the sub text, otherwise to the
        // content text.
        if (CommonUtil.getMagicVersion() > 8) {
            builder.setSubText(notificationText);
        } else {
            builder.setContentText(notificationText);
        }
        // Posts id 1 on every update, then asks for the foreground service; startForegroundService
        // ignores the call while serviceRunning is true, so only the first update starts it.
        getManager().notify(1, builder.build());
        startForegroundService(builder);
    }

    public static void sendNotification(
            String title,
            String notificationText,
            PendingIntent pendingIntent
    ) {
        LogUtil2.logConcat("sendNotification :", title, " : ", notificationText, "NotificationUtil");
        NotificationCompat.Builder builder = createBuilder(false);
        builder.setContentTitle(title)
                .setContentText(notificationText)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(false);
        getManager().notify(1, builder.build());
    }

    public static void startForegroundService(NotificationCompat.Builder b) {
        LogUtil2.appendAndLog(
                new StringBuilder("startForegroundService : "),
                serviceRunning,
                "NotificationUtil"
        );
        try {
            // The built notification travels to the service as the extra "notification", together
            // with serviceAction 0.
            if (!serviceRunning) {
                Context context = CommonUtils4.context;
                Intent intent = new Intent(context, ForegroundServices.class);
                Notification notification = b.build();
                intent.putExtra("notification", notification);
                Boolean bool = ForegroundServices.serviceRunning;
                intent.putExtra("serviceAction", 0);
                context.startForegroundService(intent);
                // Set only after the start call returns; if it throws, the warning is logged, the
                // flag stays false, and the next progress update tries again.
                serviceRunning = true;
            }
        } catch (Exception e) {
            ShareCloudTools.logWarning("NotificationUtil", "startForegroundService : " + e);
        }
    }

    public static void stopForegroundService() {
        ShareCloudTools.logInfo("NotificationUtil", "stopForegroundService");
        try {
            Context context = CommonUtils4.context;
            Intent intent = new Intent(context, ForegroundServices.class);
            Boolean bool = ForegroundServices.serviceRunning;
            // serviceAction 1 is sent through startService without checking serviceRunning, and
            // the flag is cleared unless the call throws.
            intent.putExtra("serviceAction", 1);
            context.startService(intent);
            serviceRunning = false;
        } catch (Exception e) {
            ShareCloudTools.logWarning("NotificationUtil", "stopForegroundService : " + e);
        }
    }
}
