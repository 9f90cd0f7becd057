// Stand-in for Honor UI kit HwRecyclerView: a plain RecyclerView (the UI kit is served by no registry).
package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnOnOverScrollListener;

public class HwRecyclerView extends RecyclerView {
    public HwRecyclerView(Context c) { super(c); }
    public HwRecyclerView(Context c, AttributeSet a) { super(c, a); }
    public HwRecyclerView(Context c, AttributeSet a, int s) { super(c, a, s); }
    private HnOnOverScrollListener overScrollListener;
    private boolean autoScroll = true;

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position, long id);
    }

    public boolean isSimpleCardEffectEnable() { return false; }

    public int getCardDrawableId() { return 0; }

    /** Item blur needs the device blur engine; the plain list draws items as they are. */
    public void setItemViewBlur(View view) {
    }

    public float findMaxElevation(View view) {
        float max = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            max = Math.max(max, getChildAt(i).getElevation());
        }
        return max;
    }

    public void enableOverScroll(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setAutoScrollEnable(boolean enabled) { autoScroll = enabled; }

    public void setOverScrollListener(HnOnOverScrollListener listener) { overScrollListener = listener; }
}
