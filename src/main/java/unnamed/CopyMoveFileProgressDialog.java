package unnamed;

import android.widget.TextView;

/** Copy/move progress dialog: the percentage text its progress chart updates. */
public final class CopyMoveFileProgressDialog {
    public TextView progressText;
}
