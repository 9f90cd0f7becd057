/*
 * Clickable text span that forwards clicks to a supplied listener inside the NBS instrumentation
 * enter and exit calls, and draws its text in the functional blue color without an underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.hncloud.vippay.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class LinkClickSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final Context context;

    public LinkClickSpan(View.OnClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit bracket the listener call so the click is recorded; if the listener
        // throws, the exit call is skipped.
        NBSActionInstrumentation.onClickEventEnter(view);
        listener.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the link color and underline first, and the two calls after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(
                context.getColor(R.color.magic_functional_blue));
        ds.setUnderlineText(false);
    }
}
