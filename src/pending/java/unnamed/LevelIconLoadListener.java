package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class LevelIconLoadListener implements ImageRequestListener {
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
        // A null exception logs an empty message.
        LogUtil.logWarning("ViewUtils", "level icon load failed:" + (e != null ? e.getMessage() : ""));
        if (target instanceof ViewTarget) {
            // The view's tag must be an Integer; any other tag type throws ClassCastException.
            int level = VipViewHelper.getVipBadgeIcon((Integer) ((BaseViewTarget) target).view.getTag());
            // -1 means no badge icon for this tag, so nothing is posted.
            if (level != -1) {
                MainHandler.post(new DispatchRunnable3(level, target));
            }
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
