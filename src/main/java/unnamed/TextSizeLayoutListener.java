package unnamed;

import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.hncloud.ui.R;

/**
 * After the next layout pass two side-by-side buttons share one text size: when either label needs
 * more than one line at the button size, both drop to the smaller body size. Runs once.
 */
public final class TextSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LinearLayout layout;
    private final TextView first;
    private final TextView second;

    public TextSizeLayoutListener(LinearLayout layout, TextView first, TextView second) {
        this.layout = layout;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onGlobalLayout() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!PaymentUtils.isTextSizeChanged(first, second) && (first.getLineCount() > 1 || second.getLineCount() > 1)) {
            float size = layout.getResources().getDimensionPixelSize(R.dimen.magic_text_size_body2);
            first.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            second.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
