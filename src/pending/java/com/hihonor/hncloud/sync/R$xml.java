/*
 * Holds named int constants for xml entries in a final class that cannot be instantiated. The
 * values rise with the names but leave gaps, so each must be read by name.
 */
package com.hihonor.hncloud.sync;

public final class R$xml {
    public static final int anim_bubble_show_and_dismiss = 2132082688;
    public static final int anim_dots_page_indicator = 2132082689;
    public static final int anim_scroll_list_to_top = 2132082690;
    public static final int appinfo = 2132082691;
    public static final int hwviewpager_scene = 2132082695;
    public static final int usesdk_packagename = 2132082698;

    private R$xml() {
    }
}
