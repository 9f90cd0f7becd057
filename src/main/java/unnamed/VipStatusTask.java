/*
 * Fetches the current VIP state, classifies it as vip or non_vip, and records a page view of the
 * marketing web page together with the activity's previous page name.
 */
package unnamed;

import android.os.Looper;

import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.exception.CException;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;

public class VipStatusTask extends FixedTask {
    final MarketingWebViewActivity activity;

    public VipStatusTask(MarketingWebViewActivity marketingWebViewActivity) {
        this.activity = marketingWebViewActivity;
    }

    @Override
    public void call() throws CException, Exception {
        // Instrumentation start and end markers surround the whole call.
        NBSRunnableInstrumentation.preRunMethod(this);
        UpgradeBean upgradeBean = null;
        try {
            BaseResp baseResp = (BaseResp) Pack.createRequest("privilege,level,subscription").execute().body;
            // A response counts only when its code is 0 and its data is non-null. Otherwise, and
            // on IOException, upgradeBean stays null and is still classified.
            if (baseResp != null && baseResp.getCode() == 0 && baseResp.getData() != null) {
                upgradeBean = (UpgradeBean) baseResp.getData();
                ShareCloudTools.logInfo("VipInfoUtil", "CurrentThread: " + Looper.getMainLooper().getThread());
            }
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable("VipInfoUtil", "getCurrentVipStatus exception: ", e);
        }
        ShareCloudTools.logInfo("VipInfoUtil", "getCurrentVipStatus end");
        int iX = ListUtils2.getVipStatus(upgradeBean);
        LogUtil2.logInt(iX, "getReportVipStatus status: ", "VipInfoUtil");
        // Statuses 1 and 2 count as vip, and every other value becomes non_vip.
        String str = iX != 1 && iX != 2 ? "non_vip" : "vip";
        PageTracker.trackPage("MarketingWebViewActivity", this.activity.prePageName, str);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
