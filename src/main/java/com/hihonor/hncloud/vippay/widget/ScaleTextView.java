/*
 * A text view that on creation and after each configuration change either pins its text to 14sp or
 * hands itself to a global-layout listener. All three constructors funnel into the three-argument
 * one, which makes the first decision.
 */
package com.hihonor.hncloud.vippay.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ScreenLayoutUtils;
import unnamed.GlobalLayoutListener;
import unnamed.ShareCloudTools;

/**
 * ScaleTextView
 */
public class ScaleTextView extends AppCompatTextView {
    public ScaleTextView(Context context) {
        this(context, null, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleText();
    }

    public final void scaleText() {
        // Fixed text size where no scaling is needed, otherwise scale after layout
        if (ScreenLayoutUtils.isNoScaleDevice() || ScreenLayoutUtils.isNoScaleContext(getContext())) {
            ShareCloudTools.logWarning("ScaleTextView", "no need scaleText");
            // The size is in scaled pixels, so the system font-scale setting still applies to this
            // fixed 14.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 3));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The device and context checks are run again here because the new configuration may
        // change which branch applies.
        scaleText();
    }
}
