/*
 * Holds named int constants for raw entries in a final class that cannot be instantiated. The
 * values rise with the names' alphabetical order.
 */
package com.hihonor.hncloud.sync;

public final class R$raw {
    /**
     * The numbers skip values such as 2131820547, so a field's position in the list does not give
     * its value.
     */
    public static final int circlebutton3 = 2131820546;
    public static final int dial_global_light_demo = 2131820548;
    public static final int dial_global_light_integrate = 2131820549;
    public static final int dokoringshader = 2131820550;
    public static final int keep_cronet_api = 2131820556;
    public static final int navi_point_shader = 2131820557;
    public static final int phone_record_global_light_demo = 2131820559;
    public static final int phone_record_global_light_integrate = 2131820560;
    public static final int roundbutton2 = 2131820561;
    public static final int setting_global_light_demo = 2131820562;
    public static final int setting_global_light_integrate = 2131820563;

    private R$raw() {
    }
}
