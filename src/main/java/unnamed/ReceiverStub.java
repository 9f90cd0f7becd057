package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The battery receiver of a InactivityTimer: tells it on the UI thread whether the device runs on battery (not plugged in). */
public final class ReceiverStub extends BroadcastReceiver {
    public final InactivityTimer registrar;

    public ReceiverStub(InactivityTimer registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            registrar.activity.runOnUiThread(new ActionRunnable(this, 4, intent.getIntExtra("plugged", -1) <= 0));
        }
    }
}
