package unnamed;

import android.util.Log;

/**
 * Starts a dialog: logs which one is being built (tag = the dialog helper, msg = its show method)
 * and returns a fresh DialogHelper for the caller to fill and show.
 */
public abstract class DialogCreator {
    public static DialogHelper create(String tag, String msg) {
        Log.i(tag, msg);
        return new DialogHelper();
    }
}
