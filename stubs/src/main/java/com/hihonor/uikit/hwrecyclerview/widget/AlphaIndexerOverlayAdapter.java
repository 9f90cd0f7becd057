// Stand-in for Honor UI kit AlphaIndexerOverlayAdapter (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.widget;

import android.view.View;

public class AlphaIndexerOverlayAdapter {
    /** The kit's item-click step for its index overlay; the plain list shows no overlay, so the click is not taken. */
    public static boolean b(AlphaIndexerOverlayAdapter adapter, View view, int position, long id) {
        return false;
    }
}
