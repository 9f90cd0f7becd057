/*
 * Custom LinearLayout for the setup navigation bar. It finds its back and next child layouts once
 * inflation ends and lets callers attach click listeners to them. The next-button state is a final
 * field set to NEXT, so getNextButtonState always returns NEXT.
 */
package com.hihonor.hncloud.oobe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hncloud.home.R;

/** Bottom navigation bar of the setup (OOBE) screens: a back button and a next/skip button. */
public class OOBENavLayoutPf extends LinearLayout {
    public enum NextButtonState { NEXT, SKIP }

    public View backLayout;
    public View nextLayout;
    private final NextButtonState nextButtonState = NextButtonState.NEXT;

    public OOBENavLayoutPf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The children exist only after inflation, so the lookups happen here and not in the
        // constructor. Both listener setters need this to have run first.
        super.onFinishInflate();
        backLayout = findViewById(R.id.oobe_nav_back_layout);
        nextLayout = findViewById(R.id.oobe_nav_next_layout);
    }

    public NextButtonState getNextButtonState() {
        return nextButtonState;
    }

    public void setBackBtnClickListener(View.OnClickListener listener) {
        backLayout.setOnClickListener(listener);
    }

    public void setNextBtnClickListener(View.OnClickListener listener) {
        nextLayout.setOnClickListener(listener);
    }
}
