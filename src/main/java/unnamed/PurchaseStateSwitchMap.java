/*
 * Builds a lookup from each PurchaseState ordinal to a case number from 1 to 6 for switch
 * statements. Each store is guarded by NoSuchFieldError, so a constant absent at runtime is
 * skipped instead of failing class initialisation.
 */
package unnamed;

import com.hihonor.hncloud.vippay.purchase.bean.PurchaseState;

public abstract class PurchaseStateSwitchMap {

    /**
     * Sized to the runtime enum, so an ordinal without an assignment keeps 0. FAIL's ordinal maps
     * to 6.
     */
    public static final int[] $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState = new int[PurchaseState.values().length];

    static {
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState[PurchaseState.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState[PurchaseState.CREATED_ORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState[PurchaseState.CHECKING_RESULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState[PurchaseState.PAY_SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState[PurchaseState.EMPTY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState[PurchaseState.FAIL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
