// Stand-in for Honor UI kit HwSubTab: one tab of an HwSubTabWidget (UI kit served by no registry).
package com.hihonor.uikit.hwsubtab.widget;

public class HwSubTab {
    final CharSequence text;
    int position = -1;
    HwSubTabListener listener;

    HwSubTab(CharSequence text) {
        this.text = text;
    }

    public int getPosition() { return position; }

    public void setSubTabListener(HwSubTabListener listener) { this.listener = listener; }
}
