package unnamed;

import java.util.function.Consumer;

/** The backup main page's auto backup switch changed: the new state is stored (source "0", the page), then the page's switch description follows and the switch is enabled again. */
public final class SwitchChangeCallback implements Consumer {
    public final BackupSwitchListener listener;
    public final boolean checked;

    public SwitchChangeCallback(BackupSwitchListener listener, boolean checked) {
        this.listener = listener;
        this.checked = checked;
    }

    @Override
    public void accept(Object notifier) {
        ((StatusNotifier) notifier).notifyAutoBackup("0", checked);
        MainHandler.post(() -> listener.activity.updateSwitchDescription(checked));
        MainHandler.post(new DispatchRunnable2(listener, 5));
    }
}
