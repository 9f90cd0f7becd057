package unnamed;

import android.view.View;

/** A shown progress dialog and its content view, which holds the progress bar and percent label. */
public final class ProgressDialogHolder {
    public final DialogHelper dialog;
    public final View contentView;

    public ProgressDialogHolder(DialogHelper dialog, View contentView) {
        this.dialog = dialog;
        this.contentView = contentView;
    }
}
