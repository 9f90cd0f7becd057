package unnamed;

import android.content.Context;

/** Passes a new auto backup switch state of the app (context) on to the stored switch, with where it came from. */
public final class StatusNotifier {
    public final Context context;

    private StatusNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatusNotifier create(Context context) {
        return new StatusNotifier(context);
    }

    public void notifyAutoBackup(String source, boolean on) {
        AppConfigRepository.INSTANCE.setAutoBackupSwitch(source, on);
    }
}
