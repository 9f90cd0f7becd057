// Stand-in for the vendor View extension: a plain device has no menu blur.
package com.hihonor.android.view;

import android.view.View;

public final class ViewEx {
    public static void setMenuBlurEnabled(View view, boolean enabled) {
    }
}
