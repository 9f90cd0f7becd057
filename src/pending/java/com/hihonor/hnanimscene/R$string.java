/*
 * Holds a generated resource id for the app_name string; the private constructor blocks
 * instantiation.
 */
package com.hihonor.hnanimscene;

public final class R$string {
    public static final int app_name = 2131886175;

    private R$string() {
    }
}
