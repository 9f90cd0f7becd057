/*
 * Fills a table indexed by CancelSubscriptionState ordinal with fixed case numbers (START 1,
 * SUCCESS 2, FAIL 3), so a switch can branch on these numbers.
 */
package unnamed;

import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionState;

public abstract class CancelSubscriptionStateSwitchMap {
    public static final int[] $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$CancelSubscriptionState = new int[CancelSubscriptionState.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time is skipped and its slot
        // stays 0 while the others are still filled.
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$CancelSubscriptionState[CancelSubscriptionState.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$CancelSubscriptionState[CancelSubscriptionState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$CancelSubscriptionState[CancelSubscriptionState.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
