// Stand-in for the updater SDK's marker service: while enabled, the updater may update this app
// over mobile data (the SDK toggles the component).
package com.dorbebex.updater.upsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MarkAppCanUpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
