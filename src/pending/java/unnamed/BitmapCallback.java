/*
 * Receives a bitmap load's outcome: onLoaded with its request and bitmap, or onCancelled.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onCancelled();
    void onLoaded(Request3 request, Bitmap bitmap);
}
