/*
 * Maps PurchaseState ordinals to the case numbers 1 to 4 used when switching over that enum;
 * constants that are not listed keep 0.
 */
package unnamed;

import com.hihonor.hncloud.vippay.purchase.bean.PurchaseState;

public abstract class PurchaseStateSwitchMap2
{
    public static final int[] $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState;

    static
    {
        // Each assignment catches NoSuchFieldError, so the table still loads when a constant is
        // absent at run time, and that entry stays 0.
        int[] map = new int[PurchaseState.values().length];
        try
        {
            map[PurchaseState.START.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[PurchaseState.CREATED_ORDER.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[PurchaseState.PAY_SUCCESS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[PurchaseState.CHECKING_RESULT.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$hihonor$hncloud$vippay$purchase$bean$PurchaseState = map;
    }
}
