/*
 * Runnable that calls one of four static ContentLoadingProgressBar methods on the held bar, chosen
 * by action.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int action;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.action = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        int i2 = this.action;
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        // action is fixed at construction, so an instance always makes the same call; 0, 1 and 2
        // each pick one method, and any other value, such as 5, takes the default.
        switch (i2) {
            case 0:
                ContentLoadingProgressBar.d(contentLoadingProgressBar);
                return;
            case 1:
                ContentLoadingProgressBar.c(contentLoadingProgressBar);
                return;
            case 2:
                ContentLoadingProgressBar.a(contentLoadingProgressBar);
                return;
            default:
                ContentLoadingProgressBar.b(contentLoadingProgressBar);
                return;
        }
    }
}
