// Stand-in for the updater SDK's image cache: decoded bitmaps in memory, sources on disk in the
// file the tree's ImageLoader downloads to (cache dir + Base64 of the URL).
package com.dorbebex.updater.upsdk.diskcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.LruCache;

import com.dorbebex.updater.upsdk.cache.ImageCache;

import java.io.File;

public class DiskImageCache implements ImageCache {
    private final Context context;
    private final LruCache<String, Bitmap> memory = new LruCache<>(16);

    public DiskImageCache(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap get(String url, int width, int height) {
        Bitmap b = memory.get(url + "_" + width + "_" + height);
        if (b != null) return b;
        File f = new File(context.getCacheDir() + "/" + Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        if (!f.isFile()) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= width && o.outHeight / (o.inSampleSize * 2) >= height) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(f.getPath(), o);
    }

    @Override
    public void put(String url, int width, int height, Bitmap bitmap) {
        if (bitmap != null) memory.put(url + "_" + width + "_" + height, bitmap);
    }
}
