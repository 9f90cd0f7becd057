// Stand-in for Honor UI kit HnCardDrawable: a rounded card background; the card type says which corners are
// round (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card.drawable;

import android.graphics.drawable.GradientDrawable;

public class HnCardDrawable extends GradientDrawable {
    private final int cardType;

    /** Types: 1 first of a group, 2 inside, 3 last; any other stands alone. */
    public HnCardDrawable(int cardType, int color, float radius) {
        this.cardType = cardType;
        setColor(color);
        float top = cardType == 2 || cardType == 3 ? 0f : radius;
        float bottom = cardType == 1 || cardType == 2 ? 0f : radius;
        setCornerRadii(new float[] {top, top, top, top, bottom, bottom, bottom, bottom});
    }

    public int getCardType() { return cardType; }
}
