// Stand-in for Honor UI kit HnRadioGroup: a plain RadioGroup that can page a view pager (UI kit served by no registry).
package com.hihonor.uikit.hwradiobutton.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public class HnRadioGroup extends RadioGroup {
    public HnRadioGroup(Context c) { super(c); }
    public HnRadioGroup(Context c, AttributeSet a) { super(c, a); }

    /** The checked button picks the page of the same index, and a selected page checks its button. */
    public void setViewPagerFragment(HwViewPager pager) {
        setOnCheckedChangeListener((group, id) -> {
            View checked = findViewById(id);
            if (checked != null && indexOfChild(checked) >= 0) {
                pager.setCurrentItem(indexOfChild(checked));
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View child = getChildAt(position);
                if (child instanceof RadioButton) {
                    check(child.getId());
                }
            }
        });
    }

    /** Indicator frame of the kit's tab animation; the plain group draws no indicator. */
    public static void a(HnRadioGroup group, int startX, int startY, int endX, int endY, ValueAnimator animator) {
        group.invalidate();
    }

    /** Fades a tab's text in as it gets selected. */
    public static void onTextAnimationUpdate(TextView view, ValueAnimator animator) {
        view.setAlpha(0.5f + 0.5f * animator.getAnimatedFraction());
    }

    public static void onTextAnimationReverseUpdate(TextView view, ValueAnimator animator) {
        view.setAlpha(1f - 0.5f * animator.getAnimatedFraction());
    }
}
