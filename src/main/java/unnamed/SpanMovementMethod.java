/*
 * Tracks which SpanBase spans are pressed so they can draw a pressed look, then leaves link clicks
 * to LinkMovementMethod.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/** Link movement that marks the span under the finger as pressed (SpanBase.clicked) until the touch ends. */
public final class SpanMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Touch point in the text's own coordinates, padding removed and scroll added, so the
        // layout can map it to a character offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        for (SpanBase span : buffer.getSpans(0, buffer.length(), SpanBase.class)) {
            boolean under = buffer.getSpanStart(span) <= offset && offset <= buffer.getSpanEnd(span);
            // Down marks each span under the finger; a move keeps a span pressed only while the
            // finger stays inside it; up, cancel and any other action clear every span.
            span.clicked = action == MotionEvent.ACTION_DOWN ? under
                    : action == MotionEvent.ACTION_MOVE && span.clicked && under;
        }
        // Redraws so the changed pressed state shows before the base class handles the touch.
        widget.invalidate();
        return super.onTouchEvent(widget, buffer, event);
    }
}
