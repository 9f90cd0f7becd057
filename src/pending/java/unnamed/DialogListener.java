package unnamed;

import android.view.View;

/**
 * Given the retry button of a no-network page, before its click listener is set.
 */
public interface DialogListener {
    void bindRetryButton(View button);
}
