/*
 * A lookup table filled once by the static block, so that a switch over BarHide can branch on the
 * fixed case numbers 1 to 4 instead of on enum ordinals.
 */
package unnamed;

import com.hihonor.immersionbar.BarHide;

// Maps each BarHide constant to its switch case index.
public abstract class BarHideSwitchMap {
    /**
     * Sized to the enum; a slot not assigned below stays 0, which matches none of the cases 1 to
     * 4.
     */
    public static final int[] $SwitchMap$com$hihonor$immersionbar$BarHide = new int[BarHide.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time with NoSuchFieldError
        // leaves only its own slot at 0 while the others are still set.
        try {
            $SwitchMap$com$hihonor$immersionbar$BarHide[BarHide.FLAG_HIDE_BAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$immersionbar$BarHide[BarHide.FLAG_HIDE_STATUS_BAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$immersionbar$BarHide[BarHide.FLAG_HIDE_NAVIGATION_BAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$immersionbar$BarHide[BarHide.FLAG_SHOW_BAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
