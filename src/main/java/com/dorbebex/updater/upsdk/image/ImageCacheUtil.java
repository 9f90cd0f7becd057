/*
 * Builds the strings that name cached images. One is a lookup key that joins the Base64 of the URL
 * bytes with the requested width and height. The other is a file path in the app's cache
 * directory, named by the URL-safe, unwrapped Base64 of the URL.
 */
package com.dorbebex.updater.upsdk.image;

import android.content.Context;
import android.util.Base64;

import com.dorbebex.updater.upsdk.util.Logger2;

public class ImageCacheUtil
{
    /**
     * 获取缓存图片的key 为 url的Base64编码串与宽高用下划线拼接
     *
     * @param imageUrl 图片地址url
     * @param width    要使用图片的宽度
     * @param height   要使用图片的高度
     * @return key
     */
    public static String buildCacheKey(String imageUrl, int width, int height) {
        // Any failure, such as a null imageUrl, is logged and yields null instead of a key. For a
        // 200x100 request the result is the encoded URL followed by "_200_100".
        try {
            byte[] bytes = imageUrl.getBytes();
            String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
            return encoded + "_" + width + "_" + height;
        } catch (Throwable e) {
            Logger2.errorWithThrowable("b", "getCacheKey error", e);
            return null;
        }
    }

    public static String buildCachePath(Context context, String imageUrl)
    {
        // URL_SAFE and NO_WRAP keep '/' and line breaks out of the name, so the result stays one
        // file directly under the cache directory; a null imageUrl throws here.
        return context.getApplicationContext()
                .getCacheDir() + "/" + Base64.encodeToString(imageUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
