package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.hihonor.hncloud.backup.auto.BackupConditionMonitor$ConditionBroadcastReceiver;

/**
 * Watches the conditions of an auto backup: charging, screen and Wi-Fi. A change counts once it
 * has held 15 seconds. Losing charge pauses the backup at once (11014), the screen turning on
 * pauses it (11015), and the screen off, charging or Wi-Fi back runs the pending retry.
 */
public final class AutoRetryManager {
    private static volatile AutoRetryManager instance;
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handle);
    public final BackupConditionMonitor$ConditionBroadcastReceiver receiver = new BackupConditionMonitor$ConditionBroadcastReceiver();
    public volatile ObserverRegistry observer;
    /** The retry of a failed auto backup, run once its conditions are back. */
    public volatile Runnable retryCallback;

    public static AutoRetryManager getInstance() {
        if (instance == null) {
            synchronized (AutoRetryManager.class) {
                if (instance == null) {
                    instance = new AutoRetryManager();
                }
            }
        }
        return instance;
    }

    /** Sends condition changes to observer; the receiver is registered on the first call. */
    public synchronized void register(ObserverRegistry observer) {
        this.observer = observer;
        if (receiver.powerListener != null) {
            return;
        }
        receiver.powerListener = new ConditionListener(this, 1);
        receiver.screenListener = new ConditionListener(this, 0);
        receiver.networkListener = new ConditionListener(this, 2);
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        CommonUtils4.context.registerReceiver(receiver, filter);
    }

    private boolean handle(Message msg) {
        PowerManager power = (PowerManager) CommonUtils4.context.getSystemService(Context.POWER_SERVICE);
        if (msg.what == 1 && power != null && power.isInteractive()) {
            if (observer != null) {
                ((BackupTaskRepository) observer).onAutoBackupCallback(11015);
            }
            return true;
        }
        Runnable retry = retryCallback;
        retryCallback = null;
        if (retry != null) {
            retry.run();
        }
        return true;
    }
}
