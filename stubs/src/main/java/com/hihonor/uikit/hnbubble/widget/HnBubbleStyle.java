// Stand-in for Honor UI kit HnBubbleStyle (UI kit served by no registry).
package com.hihonor.uikit.hnbubble.widget;

public final class HnBubbleStyle {
    private HnBubbleStyle() {
    }

    public enum ArrowDirection {
        TOP
    }
}
