/*
 * Loads a Lottie composition synchronously from the raw resource resId when called, using the
 * view's context.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieCompositionCallable implements Callable {
    public final int resId;
    public final LottieAnimationView animationView;

    public LottieCompositionCallable(LottieAnimationView lottieAnimationView, int i) {
        this.animationView = lottieAnimationView;
        this.resId = i;
    }

    @Override
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.animationView;
        boolean z = lottieAnimationView.O;
        int i = this.resId;
        // When the view's flag is set, the load gets the resource's cache key; otherwise null is
        // passed in place of a key.
        if (z) {
            Context context = lottieAnimationView.getContext();
            return CompositionLoader.fromRawResSync(context, i, CompositionLoader.rawResCacheKey(context, i));
        }
        return CompositionLoader.fromRawResSync(lottieAnimationView.getContext(), i, null);
    }
}
