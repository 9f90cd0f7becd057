/*
 * Loads images into ImageViews from a disk cache or, on a miss, from the network. One instance per
 * process, built on the application context, owns the cache. A lazily built shared OkHttp client
 * downloads each image to a file under the cache directory, and the bitmap is then read back
 * through the cache at the view's requested size. The view's tag records which URL it last asked
 * for, so a download that finishes after the view has moved on is not shown. Bitmaps reach the
 * view on the main thread, either directly or by posting to a main-looper handler.
 */
package com.dorbebex.updater.upsdk.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dorbebex.updater.upsdk.R;
import com.dorbebex.updater.upsdk.cache.ImageCache;
import com.dorbebex.updater.upsdk.diskcache.DiskImageCache;
import com.dorbebex.updater.upsdk.util.AppMarketUtils;
import com.dorbebex.updater.upsdk.util.Logger2;
import com.dorbebex.updater.upsdk.util.TaskRunner;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.DispatchRunnable;
import unnamed.MessageFormatter;
import unnamed.TaskRunnable5;

/**
 * 图片下载器，负责 下载/读取图片,存储图片
 *
 */
@NBSInstrumented
public class ImageLoader
{
    private static final String TAG = "ImageLoader";

    /**
     * Created on first use by getHttpClient; volatile so the unlocked null check sees a fully
     * published client.
     */
    private volatile static OkHttpClient httpClient;

    /**
     * Bound to the main looper so showBitmap can hand bitmaps to the UI thread from a download
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always the application context when set through getInstance, so the singleton holds no
     * activity.
     */
    private final Context context;

    private final ImageCache imageCache;

    /**
     * Volatile for the same double-checked locking as httpClient.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ImageLoader instance;

    private ImageLoader(Context context)
    {
        this.context = context;
        this.imageCache = new DiskImageCache(context);
    }


    /**
     * Runs the full cache-or-download path on the calling thread; the download blocks, so this
     * must not be called from the main thread.
     */
    public static void displayImage(final ImageLoader imageLoader, final ImageView imageView, final String imageUrl) {
        imageLoader.loadIntoView(imageView,imageUrl);

    }

    /**
     * Sets the bitmap with no thread check, so callers must already be on the main thread.
     */
    public static void applyBitmap(ImageView imageView, Bitmap bitmap) {
        setBitmap(imageView, bitmap);
    }


    /**
     * 仅检查硬盘上是否有缓存文件
     * @return 是否存在缓存
     */
    public boolean hasCache2(String imageUrl, ImageView imageView) {
        try {
            // An unmeasured view (size 0) falls back to half the screen, so on a 1080x2340 display
            // the request becomes 540x1170. loadIntoView uses the same rule, so both look up the
            // same size.
            int reqWidth = imageView.getWidth() > 0 ?  imageView.getWidth() : context.getResources().getDisplayMetrics().widthPixels / 2;
            int reqHeight = imageView.getHeight() > 0 ?  imageView.getHeight() : context.getResources().getDisplayMetrics().heightPixels / 2;

            // A hit means the cache could produce a bitmap at this size; any error is logged and
            // counts as a miss.
            Bitmap bitmap = this.imageCache.get(imageUrl, reqWidth, reqHeight);
            if (bitmap != null)
            {
                return true;
            }
        } catch (Throwable e) {
            MessageFormatter.logError("hasCache() catch error, ", TAG, e);
        }
        return false;
    }

    public void loadImage(final String imageUrl, final ImageView imageView)
    {
        DispatchRunnable infoRunnable = new DispatchRunnable(this, imageView, 19, imageUrl);
        // From the main thread the work goes to TaskRunner; a caller already on a background
        // thread runs it inline and blocks until it ends.
        if (isMainThread())
        {
            TaskRunner.execute(infoRunnable);
        }
        else
        {
            infoRunnable.run();
        }
    }

    public static ImageLoader getInstance(Context context) {
        // A null context, or one without an application context, is rejected before the singleton
        // is touched.
        if (context == null || context.getApplicationContext() == null) {
            throw new RuntimeException("context cannot be null");
        }
         else if (instance != null) {
            return instance;
        } else {
            synchronized(ImageLoader.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls return the same
                    // instance whatever context they pass.
                    instance = new ImageLoader(context.getApplicationContext());
                }

                return instance;
            }
        }
    }


    private static OkHttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        } else {
            // Shares the class lock with getInstance; the second null check stops two threads from
            // building separate clients.
            synchronized(ImageLoader.class) {
                if (httpClient == null) {
                    httpClient = NBSOkHttp3Instrumentation.init();
                }

                return httpClient;
            }
        }
    }

    /**
     * 逻辑步骤:
     * 1.  检查缓存是否命中
     * 2.  未命中: 网络下载
     * 3.  clip 到ImageView
     * 4. 展示图片
     */
    private void loadIntoView(ImageView imageView,String imageUrl) {
        try {
            int reqWidth = imageView.getWidth() > 0 ?  imageView.getWidth() : context.getResources().getDisplayMetrics().widthPixels / 2;
            int reqHeight = imageView.getHeight() > 0 ?  imageView.getHeight() : context.getResources().getDisplayMetrics().heightPixels / 2;

            Bitmap bitmap = this.imageCache.get(imageUrl, reqWidth, reqHeight);
            if (bitmap != null)
            {
                // The tag is set on a hit too, so a download still running for an earlier URL sees
                // a different tag and skips its display.
                imageView.setTag(R.id.update_sdk_image_tag, imageUrl);
                showBitmap(imageView, bitmap);
                return;
            }

            // 记录请求地址，下载完成后校验是否仍是同一张图
            imageView.setTag(R.id.update_sdk_image_tag, imageUrl);


            // Blocking call; false on any request, body or write failure, which leaves the view as
            // it was.
            boolean download = downloadImage(imageUrl, reqWidth, reqHeight);
            // 下载成功 解码
            if (download)
            {
                // The downloaded file is read back through the cache so the bitmap comes at the
                // requested size; a null here leaves the view unchanged.
                Bitmap cacheBitmap = this.imageCache.get(imageUrl, reqWidth, reqHeight);
                if (cacheBitmap == null)
                {
                    return;
                }

                Object tag = imageView.getTag(R.id.update_sdk_image_tag);
                // If another call re-tagged the view with a different URL during the download,
                // this bitmap is dropped so the newer request wins.
                if (imageUrl.equals(tag))
                {
                    showBitmap(imageView, cacheBitmap);
                    imageCache.put(imageUrl, reqWidth, reqHeight, cacheBitmap);
                }
            }
        } catch (Throwable e) {
            MessageFormatter.logError("displayImageView catch error, ", TAG, e);
        }

    }

    private boolean isMainThread()
    {
        return (Looper.getMainLooper()
                .equals(Looper.myLooper()));
    }

    private void showBitmap(ImageView imageView, Bitmap cacheBitmap)
    {
        // Views may only be touched on the main thread; from any other thread the bitmap is posted
        // to mainHandler and set later.
        if (isMainThread())
        {
            try
            {
                imageView.setImageBitmap(cacheBitmap);
            } catch (Throwable e)
            {
                Logger2.warn(TAG, "setImageBitmap error " + e);
            }
        }
        else
        {
            mainHandler.post(new TaskRunnable5(11, imageView, cacheBitmap));

        }
    }

    private static void setBitmap(ImageView imageView, Bitmap cacheBitmap)
    {
        try
        {
            imageView.setImageBitmap(cacheBitmap);
        } catch (Throwable e)
        {
            Logger2.warn(TAG, "setImageBitmap error " + e);
        }
    }

    /**
     * 下载图片并写入缓存目录
     * @return 是否保存成功
     */
    private boolean downloadImage(String imageUrl, int reqWidth, int reqHeight)
    {
        try
        {
            Logger2.info(TAG, "loadFromCloudy " + reqWidth + " " + reqHeight);
            Request request = new Request.Builder()
                    .url(imageUrl)
                    .build();
            // Synchronous call on the shared client. Building the request throws for a malformed
            // URL and execute throws on network errors; the outer handler catches both and reports
            // false.
            Response response = getHttpClient().newCall(request).execute();
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try
            {
                if (response.body() == null || response.body() == null)
                {
                    Logger2.warn(TAG, "body is null");
                    return false;
                }

                is = response.body().byteStream();
                // Writes to the same path buildCachePath gives for this URL, replacing any earlier
                // file there.
                fileOutputStream = new FileOutputStream(ImageCacheUtil.buildCachePath(context, imageUrl));

                byte[] buffer = new byte[4096];
                int done;
                // Copies the body in 4 KB chunks until read returns -1 at end of stream. True is
                // returned only after the whole body is written and flushed.
                while ((done = is.read(buffer)) != -1)
                {
                    fileOutputStream.write(buffer, 0, done);
                }
                fileOutputStream.flush();

                return true;

            } catch (Throwable e)
            {
                Logger2.error(TAG, "save image error, " + e);
                return false;
            } finally
            {
                // Both streams are closed on every path, including the early return for a missing
                // body.
                AppMarketUtils.closeQuietly(is);
                AppMarketUtils.closeQuietly(fileOutputStream);
            }
        }
        catch (Throwable e)
        {
            MessageFormatter.logError("execute error ", TAG, e);
        }
        return false;
    }
}
