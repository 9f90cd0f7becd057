package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/** The clickable link of a tip text; a tap goes to its listener. */
public final class TipClickableSpan extends ClickableSpan {
    public final int kind;
    public final TipClickListener listener;
    public final String text;

    public TipClickableSpan(int kind, TipClickListener listener, String text) {
        this.kind = kind;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        listener.onTipClick();
    }
}
