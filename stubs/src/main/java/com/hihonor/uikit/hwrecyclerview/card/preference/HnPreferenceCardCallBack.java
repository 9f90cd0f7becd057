// Stand-in for Honor UI kit HnPreferenceCardCallBack: what a card preference tells about its card (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card.preference;

public interface HnPreferenceCardCallBack {
    int getCardType();

    int getDividerPaddingStart();

    int getDividerPaddingEnd();

    int getGroupType();
}
