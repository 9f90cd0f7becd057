/*
 * Banner events of the backup home page. Each show is reported with the page name, the banner id
 * and the index. A click sets the page name on the banner's intent, jumps to it, then reports the
 * click with its goto type and URL.
 */
package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;
import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.bean.IntentConf;

/** Banner events of the backup home page: shows are reported, a click opens the banner's target. */
public final class HomeBannerListener implements BannerListener {
    public final BackupRecordHomeActivity activity;
    public final int kind;

    public HomeBannerListener(BackupRecordHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStatusChanged(int index, String bannerId) {
        ActiveDialogReport.report("BackupRecordHomeActivity", bannerId, String.valueOf(index), null);
    }

    @Override
    public void onBannerAction(BannerConfig banner, int index) {
        IntentConf intent = banner.getIntent();
        // This changes the banner's own IntentConf object, so the jump and any later reader of
        // this banner see the page name.
        intent.setPageName("CloudBackupPage");
        ToastUtils2.jumpByIntent(activity, intent);
        // Reported after the jump, using the same intent's goto type and URL.
        ActiveDialogReport.reportBannerClick("BackupRecordHomeActivity", banner.getId(), String.valueOf(index), intent.getGotoType(), intent.getUrl());
    }
}
