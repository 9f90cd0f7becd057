/*
 * Dialog key listener that consumes the back key only while the stored setting read through
 * SpUtils says back is intercepted; otherwise it returns false so the dialog handles the key
 * itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final FragmentActivity activity;

    public BackKeyListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        return (SpUtils.isBackKeyIntercepted(activity)) && (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
