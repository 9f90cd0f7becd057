/*
 * One class serves as two LiveData observers of a PaymentFragment, with the kind fixed at
 * construction. It writes straight into the fragment's upgradeBean field and views.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.base.bean.Subscription;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.ui.PaymentFragment;

/**
 * Observers of the auto-renewal page: kind 0 shows the fetched membership's subscription (none is
 * the empty page, no answer the failure page), kind 1 fetches again when the VIP info changes.
 */
public final class PaymentObserver implements Observer {
    public final PaymentFragment fragment;
    public final int kind;

    public PaymentObserver(PaymentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        PaymentFragment f = fragment;
        // Any kind other than 0 ignores the value and fetches again.
        if (kind != 0) {
            f.queryPaymentInfo();
            return;
        }
        UpgradeBean bean = (UpgradeBean) value;
        // Stored before the checks, so a failed fetch also clears the previous bean.
        f.upgradeBean = bean;
        Subscription s = bean == null ? null : bean.getSubscription();
        if (s == null) {
            // A null bean gives GET_DATA_FAIL; a bean without a subscription gives EMPTY_DATA.
            f.setPageStatus(bean == null ? PageStatus.GET_DATA_FAIL : PageStatus.EMPTY_DATA);
            return;
        }
        VipViewHelper.loadLevelIcon(f.autoVipIcon, bean.getLevelIcon(), bean.getLevel(), false);
        f.autoVipName.setText(s.getProductName());
        f.nextTime.setText(CloudAccountUtils.formatZoneTime(s.getNextPaymentTime(), "yyyy/MM/dd"));
        f.renewalAmount.setText(ApplicationDataHelper.formatCurrencyPrice(s.getCurrency(), s.getPrice()));
        f.debitMethod.setText(s.getChannel());
        // Set only after every field is filled.
        f.setPageStatus(PageStatus.NOT_EMPTY_DATA);
    }
}
