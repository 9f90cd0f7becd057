/*
 * When the dialog is cancelled, calls finish() on the a field of the host given at construction.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final com.journeyapps.barcodescanner.b host;

    public CancelFinishListener(com.journeyapps.barcodescanner.b bVar) {
        this.host = bVar;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.host.a.finish();
    }
}
