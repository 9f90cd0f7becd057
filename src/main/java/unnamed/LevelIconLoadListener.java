/*
 * Glide listener for level icons that on failure logs the error and, for view-backed targets,
 * posts a fallback task to the main thread. The task is built from the view's tag, mapped through
 * VipViewHelper.levelIconRes.
 */
package unnamed;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class LevelIconLoadListener implements RequestListener<Drawable> {
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        LogUtil.logWarning("ViewUtils", "level icon load failed:" + (e != null ? e.getMessage() : ""));
        if (target instanceof ViewTarget) {
            // The view tag must be an Integer or null; any other tag type makes this cast throw.
            int level = VipViewHelper.levelIconRes((Integer) ((ViewTarget) target).getView().getTag());
            // A result of -1 means no fallback is posted.
            if (level != -1) {
                MainHandler.post(new DispatchRunnable3(level, target));
            }
        }
        // Returning false in either callback lets Glide carry on with its normal handling of the
        // result.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
