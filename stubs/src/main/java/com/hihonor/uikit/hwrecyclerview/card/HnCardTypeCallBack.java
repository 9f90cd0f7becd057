// Stand-in for Honor UI kit HnCardTypeCallBack: what a card list adapter tells about its cards (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card;

public interface HnCardTypeCallBack {
    int getCardType(int position);

    int getDividerPaddingStart(int position);

    int getDividerPaddingEnd(int position);

    boolean isCardEffectEnable();

    int getCardPaddingStart(int position);

    int getCardPaddingEnd(int position);

    int getInsetStartOffset();

    int getInsetEndOffset();

    boolean isApplyCardEffectByDecoration();

    boolean isNeedSetInterfaceColor();
}
