package unnamed;

import android.text.style.ClickableSpan;

import com.hihonor.hncloud.widget.SpanClickText;

import java.lang.ref.WeakReference;

/** A clickable span of a SpanClickText: its id, the text view (held weakly) and whether it is pressed now. */
public abstract class SpanBase extends ClickableSpan {
    public final int spanId;
    public final WeakReference<SpanClickText> textRef;
    public boolean clicked;

    public SpanBase(int spanId, SpanClickText textView) {
        this.spanId = spanId;
        this.textRef = new WeakReference<>(textView);
    }
}
