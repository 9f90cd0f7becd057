package unnamed;

import android.app.NotificationManager;

/** The notification manager of the VIP notifications, fetched on first use (see VipRouterImpl). */
public final class NotificationHolder {
    public static NotificationManager notificationManager;
}
