// Stand-in for Honor UI kit HwDotsPageIndicator: a plain View that, while auto-play runs, turns its pager to the
// next page every few seconds (UI kit served by no registry).
package com.hihonor.uikit.phone.hwdotspageindicator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public class HwDotsPageIndicator extends View {
    private static final long AUTO_PLAY_DELAY_MS = 5000;
    private final Runnable next = this::nextPage;
    private HwViewPager pager;

    public HwDotsPageIndicator(Context c) { super(c); }
    public HwDotsPageIndicator(Context c, AttributeSet a) { super(c, a); }
    public HwDotsPageIndicator(Context c, AttributeSet a, int s) { super(c, a, s); }

    public void setViewPager(HwViewPager pager) { this.pager = pager; }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, AUTO_PLAY_DELAY_MS);
    }

    public void stopAutoPlay() { removeCallbacks(next); }

    private void nextPage() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
        }
        postDelayed(next, AUTO_PLAY_DELAY_MS);
    }
}
