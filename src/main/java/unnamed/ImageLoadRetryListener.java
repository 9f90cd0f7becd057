/*
 * A Glide request listener. When an image load fails, it posts a retry onto the image view, up to
 * three times, and it resets the count once an image loads.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * 图片加载重试监听器
 * 加载图片出错时，最多重试3次
 */
public final class ImageLoadRetryListener implements RequestListener<Drawable> {

    public final Context context;

    public final String imageUrl;
    public final ImageView imageView;
    /**
     * Counts failures since the last successful load. It is checked against 3 before each retry
     * and never goes above 3.
     */
    public int retryCount = 0;

    public ImageLoadRetryListener(Context context, String imageUrl, ImageView imageView) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        LogUtil2.logValueWithPrefix(new StringBuilder("onLoadFailed retryCount: "), retryCount, "ActiveDialog");
        // 最多重试三次
        if (retryCount < 3) {
            retryCount++;
            // 再次重试
            RetryRunnable runnable = new RetryRunnable(this);
            // View.post queues the retry on the view's UI thread, so it runs after this callback
            // returns rather than inside Glide's failure handling.
            imageView.post(runnable);
            // Returning true marks the failure as handled, so Glide does not pass it on to the
            // target.
            return true;
        }
        // After three retries this returns false and Glide handles the failure as usual; the count
        // stays at 3 until a load succeeds.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        LogUtil2.logValueWithPrefix(new StringBuilder("onResourceReady retryCount: "), retryCount, "ActiveDialog");
        // 图片显示后，将重试次数清零。
        retryCount = 0;
        // Returning false lets Glide deliver the drawable to the target as normal.
        return false;
    }
}
