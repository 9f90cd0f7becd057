// Stand-in for the updater SDK's image cache, keyed by URL and size.
package com.dorbebex.updater.upsdk.cache;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap get(String url, int width, int height);

    void put(String url, int width, int height, Bitmap bitmap);
}
