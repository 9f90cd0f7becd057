/*
 * Clickable text span whose click handler only reports entry and exit to the instrumentation
 * agent. Its drawing takes the font family and the primary color from the SpanClickText read
 * through textRef.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.widget.SpanClickText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class LinkSpan extends SpanBase {
    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // If textRef yields nothing, the paint is left exactly as it was.
        Object obj = textRef.get();
        if (obj != null) {
            SpanClickText spanClickText = (SpanClickText) obj;
            if (!TextUtils.isEmpty(spanClickText.spanFamily)) {
                String str = spanClickText.spanFamily;
                Typeface typeface = textPaint.getTypeface();
                // Only the family is swapped. The current style is kept, falling back to 0
                // (Typeface.NORMAL) when the paint has no typeface.
                textPaint.setTypeface(Typeface.create(str, typeface != null ? typeface.getStyle() : 0));
            }
            textPaint.setColor(spanClickText.getContext().getColor(R.color.magic_color_primary));
            // Clearing bgColor removes any background highlight behind the link text.
            textPaint.bgColor = 0;
        }
    }

    public LinkSpan(int i, SpanClickText spanClickText) {
        super(i, spanClickText);
    }
}
