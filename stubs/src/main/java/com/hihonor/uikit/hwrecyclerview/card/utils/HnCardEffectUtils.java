// Stand-in for Honor UI kit HnCardEffectUtils: gives an item its card background (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card.utils;

import android.graphics.Color;
import android.view.View;

import com.hihonor.uikit.hwrecyclerview.card.HnCardTypeCallBack;
import com.hihonor.uikit.hwrecyclerview.card.drawable.HnCardDrawable;

public final class HnCardEffectUtils {
    private HnCardEffectUtils() {
    }

    /** A negative type means no card: the item keeps its background. */
    public static void drawCardBackground(View view, int cardType, HnCardTypeCallBack callBack, int position,
            int drawableId) {
        if (cardType < 0) {
            return;
        }
        float radius = 16 * view.getResources().getDisplayMetrics().density;
        view.setBackground(new HnCardDrawable(cardType, Color.WHITE, radius));
    }
}
