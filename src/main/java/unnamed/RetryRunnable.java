package unnamed;

import com.bumptech.glide.Glide;

/**
 * Loads the listener's image URL into its view once more, with the same listener and cache setting
 * as the first attempt.
 */
public final class RetryRunnable implements Runnable {
    public final ImageLoadRetryListener listener;

    public RetryRunnable(ImageLoadRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Glide.with(listener.context).load(listener.imageUrl).skipMemoryCache(true).listener(listener).into(listener.imageView);
    }
}
