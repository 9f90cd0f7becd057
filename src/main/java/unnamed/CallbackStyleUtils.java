package unnamed;

import android.graphics.Color;

/**
 * Status pages shown inside the payment manager's tabs let the tab's background show through.
 */
public final class CallbackStyleUtils {
    public static void applyPaymentStyle(PageCallback callback) {
        callback.getView().setBackgroundColor(Color.TRANSPARENT);
    }
}
