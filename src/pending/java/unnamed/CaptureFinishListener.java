/*
 * Dialog click listener that calls finish on the captureHost's a member for any button; the button
 * index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class CaptureFinishListener implements DialogInterface.OnClickListener {
    public final com.journeyapps.barcodescanner.b captureHost;

    public CaptureFinishListener(com.journeyapps.barcodescanner.b captureHost) {
        this.captureHost = captureHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.captureHost.a.finish();
    }
}
