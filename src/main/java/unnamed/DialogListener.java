package unnamed;

import android.view.View;

/**
 * Given the retry button of a no-network page, to place it above the bottom bar.
 */
public interface DialogListener {
    void onRefreshBottomParams(View button);
}
