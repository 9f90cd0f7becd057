/*
 * Integer resource IDs for the raw resources of this package, held as constants in a final class
 * that has no instances.
 */
package com.dorbebex.vieweffect.hnvisualeffect;

public final class R$raw {
    public static final int circlebutton3 = 2131820546;

    public static final int dial_global_light_demo = 2131820548;
    public static final int dial_global_light_integrate = 2131820549;

    public static final int dokoringshader = 2131820550;
    public static final int phone_record_global_light_demo = 2131820559;
    public static final int phone_record_global_light_integrate = 2131820560;

    public static final int roundbutton2 = 2131820561;
    public static final int setting_global_light_demo = 2131820562;
    public static final int setting_global_light_integrate = 2131820563;
    public static final int navi_point_shader = 2131820557;

    /**
     * The private constructor keeps this class from ever being instantiated.
     */
    private R$raw() {
    }
}
