// Stand-in for Honor UI kit HnCardItemAnimator: the card item animator, which keeps the range of a card move
// (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card.touchhelper;

import com.hihonor.uikit.hwrecyclerview.card.HnCardDefaultItemAnimator;

public class HnCardItemAnimator extends HnCardDefaultItemAnimator {
    private int moveFrom = -1;
    private int moveTo = -1;

    public void setChangeDuration(int fromIndex, int toIndex) {
        moveFrom = fromIndex;
        moveTo = toIndex;
    }
}
