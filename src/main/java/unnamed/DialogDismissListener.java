package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The pay-success dialog on the plan screen was closed: the OK is tracked with its page and reward report, and the handler lets go of the dialog. */
public final class DialogDismissListener implements Lifecycle2 {
    public final String prePage;
    public final Map rewardReport;
    public final CloudUpgradeCouponHandler handler;

    public DialogDismissListener(String prePage, Map rewardReport, CloudUpgradeCouponHandler handler) {
        this.prePage = prePage;
        this.rewardReport = rewardReport;
        this.handler = handler;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        CommonUtils4.trackPaySuccessOk(handler.activity.paidFragment.activityName, prePage, new LinkedHashMap<String, String>(rewardReport));
        handler.vipDialog = null;
    }
}
