/*
 * Forwards banner page selections to the banner's listener, along with the id of the selected
 * page's config. It reads the listener from the banner on every selection, so a listener set or
 * cleared later is still honoured. The configs list is indexed by page position.
 */
package unnamed;

import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.List;

public final class BannerPageChangeListener extends HwViewPager.SimpleOnPageChangeListener {
    public final HnCloudBanner banner;
    public final List<BannerConfig> configs;

    public BannerPageChangeListener(HnCloudBanner banner, List<BannerConfig> configs) {
        this.banner = banner;
        this.configs = configs;
    }

    @Override
    public final void onPageSelected(int position) {
        int pageCount = configs.size();
        LogPairUtil.logPair(position, pageCount, "position: ", " pageCount: ", "HnCloudBanner");
        // The position is checked against the list size so that a page index without a matching
        // config is logged and ignored. For example, position 3 with 3 configs reaches no
        // listener.
        if (position >= 0 && position < pageCount) {
            String id = configs.get(position).getId();
            BannerListener bannerListener = banner.bannerListener;
            if (bannerListener != null) {
                bannerListener.onStatusChanged(position, id);
            }
        }
    }
}
