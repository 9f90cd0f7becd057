/*
 * Reacts to a boolean state change for an AutoRetryManager, and kind picks the reaction: kind 0
 * treats it as a screen change and any other kind as a charging change. Both paths log the state
 * and act only when the manager's observer is set. Both clear every pending message on the
 * manager's shared handler before posting a new delayed one, so a burst of callbacks leaves a
 * single message.
 */
package unnamed;

import android.os.Handler;

public final class ConditionListener {
    public final AutoRetryManager monitor;

    public final int kind;

    public ConditionListener(AutoRetryManager monitor, int i) {
        this.kind = i;

        this.monitor = monitor;
    }

    public void onStateChanged(boolean state) {
        switch (kind) {
            case 0: {
                AutoRetryManager conditionMonitor = this.monitor;
                Handler handler = conditionMonitor.handler;
                LogUtils.logState(
                        "dealScreenChanged onCallback: Screen is：",
                        "BackupConditionMonitor",
                        state);
                if (conditionMonitor.observer != null) {
                    handler.removeCallbacksAndMessages(null);
                    // Message 1 fires after 15000 ms, and another screen change inside that window
                    // restarts the countdown.
                    handler.sendEmptyMessageDelayed(1, 15000L);
                }
                return;
            }
            default: {
                AutoRetryManager conditionMonitor2 = this.monitor;
                Handler handler2 = conditionMonitor2.handler;
                LogUtils.logState(
                        "dealBatteryChanged onCallback: isCharging is：",
                        "BackupConditionMonitor",
                        state);
                ObserverRegistry observerRegistry = conditionMonitor2.observer;
                if (observerRegistry != null) {
                    // When charging starts, message 2 is scheduled 15 seconds later. When charging
                    // stops, the observer gets code 11014 at once, and messages already queued are
                    // left in place.
                    if (state) {
                        handler2.removeCallbacksAndMessages(null);
                        handler2.sendEmptyMessageDelayed(2, 15000L);
                    } else {
                        ((BackupTaskRepository) observerRegistry).onAutoBackupCallback(11014);
                    }
                }
                return;
            }
        }
    }
}
