// Stand-in for Honor UI kit HnBlurBasePattern: a plain FrameLayout that blurs nothing (UI kit served by no registry).
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurTopContainer;

import java.util.ArrayList;
import java.util.List;

public class HnBlurBasePattern extends FrameLayout {
    private HnBlurCallBack callBack;
    private View contentView;
    private Drawable bottomOriginalBackground;
    private int scrollableViewPaddingTop;
    private boolean forbidDrawTopDivider;
    private boolean needAvoidHorizontal = true;
    private final SparseArray<View> contentHeaders = new SparseArray<>();
    private final List<View> paddedViews = new ArrayList<>();
    private boolean contentPadded;

    public HnBlurBasePattern(Context c) { super(c); }
    public HnBlurBasePattern(Context c, AttributeSet a) { super(c, a); }
    public HnBlurBasePattern(Context c, AttributeSet a, int s) { super(c, a, s); }

    /** No bar is blurred here, so the callback hears at once that both blurs are off. */
    public void setBlurCallBack(HnBlurCallBack callBack) {
        this.callBack = callBack;
        if (callBack != null) {
            callBack.topBlurDisabled();
            callBack.bottomBlurDisabled();
        }
    }

    public View getContentView() { return contentView; }

    /** The page content goes under the bars, as the first child. */
    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBottomOriginalBackground(Drawable background) { bottomOriginalBackground = background; }

    public void setScrollableViewPaddingTop(int paddingTop) { scrollableViewPaddingTop = paddingTop; }

    /** The top container lies over the content, so the view is padded at its top by the container's height. */
    public void setPaddingForView(View view) {
        if (!paddedViews.contains(view)) {
            paddedViews.add(view);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int top = topContainerHeight(widthMeasureSpec, heightMeasureSpec);
        for (View view : paddedViews) {
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
        // A page that binds no view for the padding starts its whole content below the top container.
        boolean padContent = paddedViews.isEmpty() && contentView != null;
        if (padContent || contentPadded) {
            contentView.setPadding(contentView.getPaddingLeft(), padContent ? top : 0,
                    contentView.getPaddingRight(), contentView.getPaddingBottom());
            contentPadded = padContent;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The top container is this pattern's sibling in the same parent; it is measured here for its height. */
    private int topContainerHeight(int widthMeasureSpec, int heightMeasureSpec) {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof HnBlurTopContainer && child.getVisibility() != GONE) {
                    child.measure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
                    return child.getMeasuredHeight();
                }
            }
        }
        return 0;
    }

    public void setPaddingContentView(View view) {
    }

    public void setForbidDrawTopDivider(boolean forbid) { forbidDrawTopDivider = forbid; }

    public void setNeedAvoidHorizontal(boolean need) { needAvoidHorizontal = need; }

    public void addFragmentContentHeaderInfo(int id, View header) { contentHeaders.put(id, header); }

    private static void blur(HnBlurBasePattern p, boolean top, boolean on) {
        HnBlurCallBack cb = p.callBack;
        if (cb == null) {
            return;
        }
        if (top) {
            if (on) cb.topBlurEnabled(); else cb.topBlurDisabled();
        } else {
            if (on) cb.bottomBlurEnabled(); else cb.bottomBlurDisabled();
        }
    }

    public static void a(HnBlurBasePattern p, boolean on) { blur(p, true, on); }

    public static void b(HnBlurBasePattern p, boolean on) { blur(p, false, on); }

    public static void c(HnBlurBasePattern p, boolean on) {
        blur(p, true, on);
        blur(p, false, on);
    }
}
