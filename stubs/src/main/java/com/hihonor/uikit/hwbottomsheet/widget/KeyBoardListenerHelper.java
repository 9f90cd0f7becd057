// Stand-in for Honor UI kit KeyBoardListenerHelper (UI kit served by no registry).
package com.hihonor.uikit.hwbottomsheet.widget;

public class KeyBoardListenerHelper {
    public interface OnKeyBoardChangeListener {
        void onKeyBoardChange(boolean shown, int height);
    }
}
