package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog with the given theme.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
