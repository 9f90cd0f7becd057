/*
 * Clickable text span whose click and drawing behaviour depend on kind. Kind 0, built by the
 * URLSpan constructor, saves the span's URL, resolves a VIP page address for the stored site and
 * opens it in a web view titled with text. Any other kind hands text to a StringCallback, and all
 * kinds paint the link blue without underline.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.PrivilegesDetailsAdapter;
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class RichTextSpan extends ClickableSpan {
    /**
     * 0 selects the URL-span path; 1 and any other value select the callback paths, which differ
     * only in log tag and in the resource classes used for styling.
     */
    public final int kind;
    /**
     * A Context for kinds other than 0 and a PrivilegesDetailsAdapter for kind 0; the casts below
     * rely on this pairing.
     */
    public final Object host;
    public final Object target;
    public final String text;

    /**
     * kind must not be 0 here: kind 0 casts target to URLSpan and host to the adapter, which this
     * constructor does not supply.
     */
    public RichTextSpan(String text, StringCallback cb, Context ctx, int i) {
        this.kind = i;
        this.text = text;

        this.target = cb;
        this.host = ctx;
    }

    @Override
    public final void onClick(View view) {
        // The enter and exit calls bracket the handler so the monitoring agent records the whole
        // click.
        NBSActionInstrumentation.onClickEventEnter(view);
        switch (kind) {
            case 0:
                handleUrlSpanClick(view);
                break;

            case 1:
                handleRichTextClick(view);
                break;

            default:
                handleSpanStringClick(view);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleRichTextClick(View view) {

        String clickString = this.text;
        // A null or empty text is logged and dropped, so the callback never receives an empty
        // string.
        if (TextUtils.isEmpty(clickString)) {
            ShareCloudTools.logWarning("RichTextUtils", "handlerStringClick clickString is empty");
            return;
        }
        ((StringCallback) this.target).onResult(clickString);
    }

    private void handleUrlSpanClick(View view) {

        Preconditions2.checkNotNullParameter(view, "widget");
        URLSpan target_2 = (URLSpan) this.target;
        LogUtil2.logWithPrefix("URLSpan\uff1a", target_2.getURL(), "PrivilegesDetailsAdapter");

        PrivilegesDetailsActivity activity2 = ((PrivilegesDetailsAdapter) this.host).activity;
        // The clicked URL is saved under urlSpan in account preferences, while the page actually
        // opened is the address GrsUtil builds from the saved site, not the span URL.
        AccountSpUtil.putString(activity2, "urlSpan", target_2.getURL());
        String title_str = this.text;
        ShareCloudTools.logInfo("PrivilegesDetailsAdapter", "title\uff1a" + title_str);
        String site_2 = AccountSpUtil.getString(activity2, "site");
        String vipUrl = GrsUtil.getVipUrl(activity2, site_2, 27);
        ShareCloudTools.logDebugWithError(null, "PrivilegesDetailsAdapter", "url= " + vipUrl);

        NavigationActions.jumpToWebView(activity2, title_str, vipUrl);
    }

    private void handleSpanStringClick(View view) {

        String clickString = this.text;
        if (TextUtils.isEmpty(clickString)) {
            ShareCloudTools.logWarning("SpanStringClickUtil", "handlerStringClick clickString is empty");
            return;
        }
        ((StringCallback) this.target).onResult(clickString);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                updateUrlSpanDrawState(textPaint);
                return;

            case 1:
                updateRichTextDrawState(textPaint);
                break;

            default:
                updateSpanStringDrawState(textPaint);
                break;
        }
    }

    private void updateRichTextDrawState(TextPaint textPaint) {

        // The base call applies the default link colour and underline first, and the lines after
        // it override both; the kind 0 path skips it, so only colour and underline change there.
        super.updateDrawState(textPaint);
        ShareCloudTools.logInfo("RichTextUtils", "updateDrawState");
        Context context = (Context) this.host;
        textPaint.setColor(context.getColor(R.color.magic_functional_blue));
        // Style 0 is Typeface.NORMAL; the medium weight comes from the font family name in
        // resources.
        textPaint.setTypeface(Typeface.create(context.getString(R.string.magic_text_font_family_medium), 0));
        textPaint.setUnderlineText(false);

    }

    private void updateUrlSpanDrawState(TextPaint textExample) {
        Preconditions2.checkNotNullParameter(textExample, "ds");
        textExample.setColor(((PrivilegesDetailsAdapter) this.host).activity.getColor(R.color.magic_functional_blue));
        textExample.setUnderlineText(false);
    }

    private void updateSpanStringDrawState(TextPaint ds) {

        super.updateDrawState(ds);
        Context context = (Context) this.host;
        ds.setColor(context.getResources().getColor(com.hihonor.hncloud.ui.R.color.magic_functional_blue));
        ds.setTypeface(Typeface.create(context.getString(com.hihonor.hncloud.ui.R.string.magic_text_font_family_medium), 0));
        ds.setUnderlineText(false);

    }

    public RichTextSpan(URLSpan target, PrivilegesDetailsAdapter host, String textTitle) {
        this.kind = 0;
        this.target = target;
        this.host = host;
        this.text = textTitle;
    }
}
