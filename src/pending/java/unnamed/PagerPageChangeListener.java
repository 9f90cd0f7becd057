/*
 * Page-change listener that holds an HwViewPager and declares nothing beyond its constructor.
 */
package unnamed;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public final class PagerPageChangeListener implements PageChangeListener {
    public final HwViewPager pager;

    public PagerPageChangeListener(final HwViewPager pager) {
        this.pager = pager;
    }
}
