// Stand-in for Honor UI kit HwViewPager: a plain androidx ViewPager whose paging can be switched off (UI kit
// served by no registry).
package com.hihonor.uikit.hwviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HwViewPager extends ViewPager {
    private boolean scrollable = true;

    public HwViewPager(Context c) { super(c); }
    public HwViewPager(Context c, AttributeSet a) { super(c, a); }

    public void setScrollable(boolean scrollable) { this.scrollable = scrollable; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
