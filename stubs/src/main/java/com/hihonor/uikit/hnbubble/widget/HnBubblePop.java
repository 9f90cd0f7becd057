// Stand-in for Honor UI kit HnBubblePop: a plain PopupWindow showing one message (UI kit served by no registry).
package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class HnBubblePop extends PopupWindow {
    private final TextView message;
    private View anchor;
    private HnBubbleStyle.ArrowDirection arrowDirection = HnBubbleStyle.ArrowDirection.TOP;
    private boolean located;
    private int x;
    private int y;
    private int offsetX;

    public interface OnBubbleDismissListener {
        void onDismissed();
    }

    public HnBubblePop(Context context) {
        this(context, 0);
    }

    public HnBubblePop(Context context, int style) {
        super(context);
        message = new TextView(context);
        setContentView(message);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public HnBubblePop setAnchorView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HnBubblePop setMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    public HnBubblePop setArrowDirection(HnBubbleStyle.ArrowDirection direction) {
        arrowDirection = direction;
        return this;
    }

    public HnBubblePop setIsShowAnim(boolean anim) {
        setAnimationStyle(anim ? -1 : 0);
        return this;
    }

    public HnBubblePop setAnchorLocation(int x, int y) {
        this.x = x;
        this.y = y;
        located = true;
        return this;
    }

    public HnBubblePop setBubbleOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public void show() {
        if (located) {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x + offsetX, y);
        } else {
            showAsDropDown(anchor, offsetX, 0);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        message.setOnClickListener(listener);
    }
}
