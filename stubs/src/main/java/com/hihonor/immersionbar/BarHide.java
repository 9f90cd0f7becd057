// Stand-in for the Honor immersion bar library's BarHide (served by no registry): which system bars to hide.
package com.hihonor.immersionbar;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
