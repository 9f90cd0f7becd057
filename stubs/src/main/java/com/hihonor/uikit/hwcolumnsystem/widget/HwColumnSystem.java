// Stand-in for Honor UI kit HwColumnSystem: widths from the screen width less the side margins (UI kit served by
// no registry).
package com.hihonor.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private final Context context;
    private int columnType;

    public HwColumnSystem(Context context) {
        this(context, 0);
    }

    public HwColumnSystem(Context context, int columnType) {
        this.context = context;
        this.columnType = columnType;
    }

    public void setColumnType(int columnType) { this.columnType = columnType; }

    public int getSuggestWidth() {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return m.widthPixels - 2 * Math.round(24 * m.density);
    }

    public int getMaxColumnWidth() { return getSuggestWidth(); }

    public int getMinColumnWidth() { return getSuggestWidth() / 2; }
}
