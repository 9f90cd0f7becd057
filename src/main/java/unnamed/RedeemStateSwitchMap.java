/*
 * Maps RedeemState ordinals to case numbers for switch statements over that enum: SUCCESS to 1,
 * FAIL to 2, EMPTY to 3. Any other constant's slot stays 0.
 */
package unnamed;

import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemState;

public abstract class RedeemStateSwitchMap {
    public static final int[] $SwitchMap$com$hihonor$hncloud$vippay$data$bean$purchase$RedeemState = new int[RedeemState.values().length];

    // Ordinal-to-case table for switches over RedeemState
    static {
        // Each assignment is guarded on its own, so if one enum constant is missing its
        // NoSuchFieldError leaves that slot 0 without skipping the rest.
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$data$bean$purchase$RedeemState[RedeemState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$data$bean$purchase$RedeemState[RedeemState.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hncloud$vippay$data$bean$purchase$RedeemState[RedeemState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
