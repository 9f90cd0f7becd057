package unnamed;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

/**
 * Page change listener bound to one HwViewPager, fixed at construction.
 */
public final class rc1 implements PageChangeListener {
    public final HwViewPager pager;

    public rc1(final HwViewPager pager) {
        this.pager = pager;
    }
}
