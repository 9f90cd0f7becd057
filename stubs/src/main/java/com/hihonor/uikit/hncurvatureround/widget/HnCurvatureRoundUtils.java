// Stand-in for Honor UI kit HnCurvatureRoundUtils (UI kit served by no registry).
package com.hihonor.uikit.hncurvatureround.widget;

import android.view.View;

public final class HnCurvatureRoundUtils {
    private HnCurvatureRoundUtils() {
    }

    /** G2 (continuous-curvature) corners need the kit's renderer; plain views keep their corners. */
    public static void setG2Enable(View view, boolean enable) {
    }
}
