/*
 * Receives the banner events of the manage-space screen: a show is logged and reported with the
 * banner id and its index as text, and a click jumps through the delegate's activity and is then
 * reported.
 */
package unnamed;

import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.space.activity.SpaceBannerDelegate;

/** Banner events of the manage-space screen: shows are reported, a click opens the banner's target. */
public final class DispatchingCallback implements BannerListener {
    public final SpaceBannerDelegate delegate;
    public final int kind;

    public DispatchingCallback(SpaceBannerDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onStatusChanged(int index, String bannerId) {
        ShareCloudTools.logDebug("HnCloudBannerDelegate", "onBannerShowing bannerId: " + bannerId + ", index: " + index);
        ActiveDialogReport.report("ManageCloudDataActivity", bannerId, String.valueOf(index), null);
    }

    @Override
    public void onBannerAction(BannerConfig banner, int index) {
        ShareCloudTools.logDebug("HnCloudBannerDelegate", "onBannerClicked index: " + index + ", banner: " + banner);
        IntentConf intent = banner.getIntent();
        // The page name is set before the jump, and the same intent object then supplies the go-to
        // type and url for the click report.
        intent.setPageName("ManageSpacePage");
        ToastUtils2.jumpByIntent(delegate.activity, intent);
        ActiveDialogReport.reportBannerClick("ManageCloudDataActivity", banner.getId(), String.valueOf(index), intent.getGotoType(), intent.getUrl());
    }
}
