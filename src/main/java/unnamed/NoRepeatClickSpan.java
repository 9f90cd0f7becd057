/*
 * Clickable text span on a SpanClickText that styles itself from the view's colours and font
 * family. On a click, it routes by span id to an agreement or privacy web page, a permission
 * explanation dialog, or an extended business description screen. The view is reached through
 * textRef from SpanBase, and nothing happens once it is gone. Click throttling uses the start time
 * stored on the view's click listener, and that listener also carries the MainActivity and a weak
 * reference used as the context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.permissions.ui.PermissionTipsAdapter;
import com.hihonor.hncloud.widget.SpanClickText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class NoRepeatClickSpan extends SpanBase {

    public NoRepeatClickSpan(int i, SpanClickText spanClickText) {
        super(i, spanClickText);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // textRef is read on every draw; if the view has been collected, the paint is left as it
        // was.
        SpanClickText spanClickText = textRef.get();
        if (spanClickText != null) {
            // This sets the whole view's text colour, not only the span's, each time the span is
            // drawn.
            spanClickText.setTextColor(spanClickText.getContext().getColor(R.color.magic_color_text_secondary));
            // The clicked flag inherited from SpanBase picks spanClickColor over spanColor.
            boolean clicked = this.clicked;
            if (!TextUtils.isEmpty(spanClickText.spanFamily)) {
                String str = spanClickText.spanFamily;
                Typeface typeface = textPaint.getTypeface();
                // Only the family changes: the current typeface style is kept, or style 0 (normal)
                // when the paint has no typeface.
                textPaint.setTypeface(Typeface.create(str, typeface != null ? typeface.getStyle() : 0));
            }
            if (clicked) {
                textPaint.setColor(spanClickText.spanClickColor);
            } else {
                textPaint.setColor(spanClickText.spanColor);
            }
            // A zero background and no underline leave the span looking like plain coloured text.
            textPaint.bgColor = 0;
            textPaint.setUnderlineText(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Each return path of onClick pairs this enter call with onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(view);
        SpanClickText spanClickText = this.textRef.get();
        if (spanClickText == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // When the view has no listener, the click does nothing beyond the instrumentation calls.
        ThumbnailDownBatchMonitor listener = spanClickText.spanClickListener;
        if (listener != null) {
            long lastClickTime = listener.startTime;
            long currentTimeMillis = System.currentTimeMillis();
            // clicks closer than 500 ms to the previous one are ignored
            if (Math.abs(currentTimeMillis - lastClickTime) > 500L) {
                // The time is stored only for accepted clicks, so a burst of rapid taps is
                // measured from the last accepted tap. Math.abs also lets a click through if the
                // clock has moved back by more than 500 ms.
                listener.startTime = currentTimeMillis;
                // state is cast to MainActivity without a check; it supplies the agreement and
                // info-list arguments used below.
                MainActivity mainActivity = (MainActivity) listener.state;
                int spanId = this.spanId;
                LogHelper.logValue(spanId, "onNoRepeatClick ", "MainActivity");
                // The context comes from the listener's weak reference, not from the view; once
                // that reference is cleared, the click is only logged.
                Context context = (MainActivity) ((WeakReference) listener.reportParams).get();
                if (context == null) {
                    ShareCloudTools.logError("MainActivity", "SpanClickItem error:activity = null");
                } else if (spanId == 22) {
                    // Ids 22 and 24 both open the user agreement, and ids 23 and 25 both open the
                    // privacy statement. Ids 24 and 25 pass 22 and 23 to GrsUtil.getUrl, so each
                    // pair resolves the same URL.
                    NavigationActions.jumpToWebView(context, ActivityLauncher.getUserAgreementTitle(context), GrsUtil.getUrl(context, MainActivity.getAgreementArg(mainActivity), 22));
                } else if (spanId == 23) {
                    NavigationActions.jumpToWebView(context, ActivityLauncher.getPrivacyStatementTitle(context), GrsUtil.getUrl(context, MainActivity.getAgreementArg(mainActivity), 23));
                } else if (spanId == 24) {
                    NavigationActions.jumpToWebView(context, ActivityLauncher.getUserAgreementTitle(context), GrsUtil.getUrl(context, MainActivity.getAgreementArg(mainActivity), 22));
                } else if (spanId == 25) {
                    NavigationActions.jumpToWebView(context, ActivityLauncher.getPrivacyStatementTitle(context), GrsUtil.getUrl(context, MainActivity.getAgreementArg(mainActivity), 23));
                } else if (spanId == 26) {
                    // The entries come from a PermissionManager built on the click context. That
                    // same list feeds both the plural subtitle count and the adapter, so the two
                    // always agree.
                    PermissionManager tipsList = new PermissionManager(context);
                    ShareCloudTools.logInfo("PermissionDialogs", "showPermissionIllustrateDialog");
                    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_tips, null);
                    RecyclerView permissionList = (RecyclerView) contentView.findViewById(R.id.rv_permission);
                    TextView subTitleView = (TextView) contentView.findViewById(R.id.tv_sub_title);
                    String title = String.format(context.getString(R.string.permission_illustrate_title),
                            context.getString(R.string.app_name_domestic));
                    int subTitlePlurals = R.plurals.permission_tips_sub_title;
                    ArrayList permissions = tipsList.permissionEntries;
                    String subTitle = CommonUtils2.getQuantityStringById(context, subTitlePlurals, permissions.size());
                    // 0 is View.VISIBLE.
                    subTitleView.setVisibility(0);
                    subTitleView.setText(subTitle);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    PermissionTipsAdapter adapter = new PermissionTipsAdapter(permissions);
                    permissionList.setLayoutManager(layoutManager);
                    permissionList.setAdapter(adapter);
                    DialogHelper builder = new DialogHelper();
                    builder.title = title;
                    builder.contentView = contentView;
                    builder.negativeText = context.getString(R.string.backup_neg_button);
                    builder.negativeListener = null;
                    builder.cancelable = false;
                    builder.show(context, 33947691);
                    // Posted on the list itself, to run 500 ms later, after show() has returned.
                    permissionList.postDelayed(new PermissionListLayoutTask(permissionList), 500L);
                } else if (spanId == 27) {
                    // Id 27 opens the extended business description with the info-list argument
                    // and extra from MainActivity. Any id other than 22 to 27 falls through and
                    // does nothing.
                    HomeModuleProxy.INSTANCE.jumpToExtendedBusinessDescriptionActivity(context, MainActivity.getInfoListArg(mainActivity),
                            MainActivity.getInfoListExtra(mainActivity));
                }
            } else {
                ShareCloudTools.logDebug("OnNoRepeatClickListener", "You are click too fast!");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
