/*
 * Makes the linked part of a sync status text open the cloud storage upgrade page, but only for a
 * span built with showUpgradeDialog set; it always draws in the functional blue with no underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** The "upgrade space" link of a sync status text; it opens the storage upgrade page when allowed. */
public final class UpgradeClickableSpan extends ClickableSpan {
    public final Context context;
    public final boolean showUpgradeDialog;

    public UpgradeClickableSpan(Context context, boolean showUpgradeDialog) {
        this.context = context;
        this.showUpgradeDialog = showUpgradeDialog;
    }

    @Override
    public void onClick(View view) {
        // With showUpgradeDialog false the text still looks like a link, but a tap does nothing.
        if (showUpgradeDialog) {
            ActivityNavigator.startUpgradeCloudStorage(context);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super applies the default link look first, so the two lines after it can override its
        // color and underline.
        super.updateDrawState(textPaint);
        textPaint.setColor(context.getColor(com.hihonor.hncloud.sync.R.color.magic_functional_blue));
        textPaint.setUnderlineText(false);
    }
}
