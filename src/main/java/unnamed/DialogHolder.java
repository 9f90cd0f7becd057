/*
 * Abstract base holding a Context and a nullable dialog show listener; setShowListener replaces
 * the stored listener, and passing null clears it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.jetbrains.annotations.Nullable;

public abstract class DialogHolder {
    public DialogInterface.OnShowListener showListener;

    public Context context;

    public final void setShowListener(@Nullable DialogInterface.OnShowListener onShowListener) {
        this.showListener = onShowListener;
    }
}
