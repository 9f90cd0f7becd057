/*
 * Builds a lookup from each CouponDialogType constant's ordinal to a fixed case number for switch
 * statements on that enum: 1 for IAP, 2 for SUCCESS and 3 for FAILED.
 */
package unnamed;

import com.hihonor.hncloud.vippay.ui.dialog.manager.CouponDialogManager;

public abstract class CouponDialogTypeOrdinals {
    public static final int[] $SwitchMap$com$hihonor$hncloud$vippay$ui$dialog$manager$CouponDialogManager$CouponDialogType;

    static {
        // The array is sized to the enum, so any constant not set below keeps 0. Each
        // NoSuchFieldError catch also leaves that slot at 0 when the constant is absent at run
        // time.
        int[] iArr = new int[CouponDialogManager.CouponDialogType.values().length];
        try {
            iArr[CouponDialogManager.CouponDialogType.IAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CouponDialogManager.CouponDialogType.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CouponDialogManager.CouponDialogType.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$hihonor$hncloud$vippay$ui$dialog$manager$CouponDialogManager$CouponDialogType = iArr;
    }
}
