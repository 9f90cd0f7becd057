package unnamed;

import com.hihonor.hncloud.operation.bean.BannerConfig;

/** Told when a banner is clicked. */
public interface BannerClickListener {
    void onBannerAction(BannerConfig banner, int position);
}
