package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hihonor.hncloud.operation.widget.HnCloudBanner;

/** Pauses the banner's auto play while a finger is down on it or on one of its pages (the adapter's banner is its callback's secondary). */
public final class BannerTouchListener implements View.OnTouchListener {
    public final Object target;

    public BannerTouchListener(Object target) {
        this.target = target;
    }

    public BannerTouchListener(HnCloudBanner banner, int kind) {
        this(banner);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Object banner = target instanceof BannerPagerAdapter ? ((BannerPagerAdapter) target).callback.secondary : target;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ((HnCloudBanner) banner).stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ((HnCloudBanner) banner).startAutoPlay();
        }
        return false;
    }
}
