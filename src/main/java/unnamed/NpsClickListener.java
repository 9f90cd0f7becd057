/*
 * Handles the two clicks on an NPS prompt layout, chosen by the type given at construction. Type 0
 * opens the stored NPS web page; any other type hides the window. Both paths read the stored
 * npsUrl through AccountSpUtil, report a BI event under the same event id and clear the layout's
 * pending NPS push message. Each path is bracketed by NBSActionInstrumentation enter and exit
 * calls.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.widget.NpsShowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.LinkedHashMap;

/**
 * NPS点击监听
 */
public final class NpsClickListener implements View.OnClickListener {
    public final int type;
    public final NpsShowLayout layout;

    public NpsClickListener(NpsShowLayout npsShowLayout, int n) {
        this.type = n;
        this.layout = npsShowLayout;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        NpsShowLayout npsShowLayout = this.layout;
        switch (n) {
            case 0: {
                n = NpsShowLayout.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                ShareCloudTools.logInfo("NpsShowLayout", "click mNpsShowImage.");
                Context context = npsShowLayout.context;
                String npsUrl = AccountSpUtil.getString(context, "npsUrl");
                LogUtil2.logWithPrefix("openWebViewUrl, npsUrl -> ", npsUrl, "NpsShowLayout");
                CommonUtil.openWebView(context, npsUrl, R.string.nps_web_view_title, 0, "");
                LinkedHashMap map = new LinkedHashMap();
                map.put("eventName", "npsEnterClick");
                // Reads npsUrl from storage a second time instead of reusing the earlier value;
                // both reads use the same key.
                map.put("npsUrl", AccountSpUtil.getString(context, "npsUrl"));
                // Open and close clicks share this event id and are told apart only by their
                // eventName entry.
                BiReporter.report("880701060001", map);
                npsShowLayout.clearNpsPushMessage();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            default: {
                n = NpsShowLayout.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                ShareCloudTools.logInfo("NpsShowLayout", "click mNpsCloseButton.");
                ShareCloudTools.logDebug("NpsShowLayout", "closeNpsWindow");
                // 8 is View.GONE, so the window is removed from layout, and showing is reset to
                // match.
                npsShowLayout.showWindow.setVisibility(8);
                npsShowLayout.showing = false;
                Context context = npsShowLayout.context;
                LinkedHashMap map = StringBuilderHelper.linkedMapOf("eventName", "npsCloseClick");
                map.put("npsUrl", AccountSpUtil.getString(context, "npsUrl"));
                BiReporter.report("880701060001", map);
                npsShowLayout.clearNpsPushMessage();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }
}
