package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Lines up the value views of the payment detail rows: each value view starts after the widest
 * label, so it is moved by the difference between that width and its own label's width.
 */
public final class WidthApplier implements BiConsumer<Object, Object> {
    public final Map valueViews;
    public final int maxWidth;

    public WidthApplier(PaymentDetailActivity activity, Map valueViews, int maxWidth, int kind) {
        this.valueViews = valueViews;
        this.maxWidth = maxWidth;
    }

    @Override
    public void accept(Object key, Object labelWidth) {
        View view = (View) valueViews.get(key);
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMarginStart(Math.max(0, maxWidth - (Integer) labelWidth));
            view.setLayoutParams(lp);
        }
    }
}
