package com.hihonor.hncloud.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.adapter.AboutPageAdapter;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.databinding.ActivityAboutBinding;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.CommonUtil;
import unnamed.DeviceUtils;
import unnamed.ScreenLayoutUtils;
import unnamed.JsonConverter;
import unnamed.Logger;
import unnamed.StringBuilderHelper;
import unnamed.SwitchingCallback;
import unnamed.ViewClickListener;

/**
 * 应用的一些基本信息
 */
@NBSInstrumented
public class AboutActivity extends BaseBlurActivity<ActivityAboutBinding, AndroidViewModel> {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Row titles in display order. The adapter is built over this list, and taps are resolved by
     * comparing these same localized strings, so row content and click routing depend on identical
     * text.
     */
    public final ArrayList<String> titleList = new ArrayList<>();

    public AboutPageAdapter adapter;

    /**
     * Site code read from the "site" preference, or fetched from GRS when that is empty. It
     * selects which agreement titles appear and which agreement and privacy URLs are requested.
     */
    public String siteCode;

    /**
     * Routes by title text rather than by position. With the three rows added in initData,
     * position 1 holds the protocol title, so it opens the agreement URL for siteCode. An empty
     * list returns at once. The two data-sync titles use the same agreement and privacy routes
     * when a row with that text is present. A title matching none of the five strings does
     * nothing.
     */
    public static void onItemClicked(AboutActivity aboutActivity, int i) {
        Logger.logInfo("AboutActivity", "Adapter item click position=" + i + " size=" + aboutActivity.titleList.size());
        if (aboutActivity.titleList.isEmpty() || i > aboutActivity.titleList.size()) {
            return;
        }
        String str = aboutActivity.titleList.get(i);
        int i2 = R.string.about_open_source_title;
        if (TextUtils.equals(str, aboutActivity.getString(i2))) {
            // The open-source notice is a bundled asset, so it needs no site or URL lookup.
            CommonUtil.openWebPage(aboutActivity.mContext, "file:///android_asset/OpenSourceSoftwareNoticeHonorCloud.html", i2, DEFAULT_FLAG, "");
            return;
        }
        int i3 = R.string.about_protocol_title;
        if (TextUtils.equals(str, aboutActivity.getString(i3))) {
            aboutActivity.jumpToAgreement(aboutActivity.mContext, i3, aboutActivity.siteCode);
            return;
        }
        int i4 = R.string.about_privacy_title;
        if (TextUtils.equals(str, aboutActivity.getString(i4))) {
            aboutActivity.jumpToPrivacy(aboutActivity.mContext, i4, aboutActivity.siteCode);
            return;
        }
        int i5 = R.string.data_sync_user_agreement;
        if (TextUtils.equals(str, aboutActivity.getString(i5))) {
            aboutActivity.jumpToAgreement(aboutActivity.mContext, i5, aboutActivity.siteCode);
            return;
        }
        int i6 = R.string.data_sync_privacy_statement;
        if (TextUtils.equals(str, aboutActivity.getString(i6))) {
            aboutActivity.jumpToPrivacy(aboutActivity.mContext, i6, aboutActivity.siteCode);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reports the touch to the monitoring agent before normal dispatch. The result is whatever
        // the framework's dispatch returns.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final View getBlurView() {
        return this.binding.scrollView;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.about);
    }

    @Override
    public final Class getViewModelClass() {
        return AndroidViewModel.class;
    }

    @Override
    public final void initData() {
        // Uses the adapter created in initView. After the three titles are added, notifying the
        // adapter passes the filled list to it.
        this.titleList.add(getString(R.string.about_open_source_title));
        this.titleList.add(getString(R.string.about_protocol_title));
        this.titleList.add(getString(R.string.about_privacy_title));
        this.adapter.notifyDataSetChanged(this.titleList);
    }

    @Override
    public final void initView() {
        super.initView();
        ScreenLayoutUtils.initTopBar(this.mContext, mTopBarLayout, hwToolbar);
        // The version label shows the installed app's version name inserted into the
        // version_append format string.
        this.binding.tvVersion.setText(getString(R.string.version_append, DeviceUtils.getAppVersionName(this)));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.about_item_rv);
        AboutPageAdapter aboutPageAdapter = new AboutPageAdapter(this.titleList);
        this.adapter = aboutPageAdapter;
        recyclerView.setAdapter(aboutPageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When the "site" preference is empty, the value fetched from GRS is written back. Later
        // reads of "site" then get the same code.
        this.siteCode = AccountSpUtil.getString(this.mContext, "site");
        if (TextUtils.isEmpty(this.siteCode)) {
            this.siteCode = GrsUtil.getSiteFromGrs();
            AccountSpUtil.putString(this.mContext, "site", this.siteCode);
        }
        // For the China site both titles come from local string resources. For any other site
        // ActivityLauncher supplies them.
        String string = this.siteCode.equalsIgnoreCase("China") ? getString(R.string.user_agreement_bo2) : ActivityLauncher.getUserAgreementTitle(this.mContext);
        String string2 = this.siteCode.equalsIgnoreCase("China") ? getString(R.string.privacy_statement) : ActivityLauncher.getPrivacyStatementTitle(this.mContext);
        ((TextView) findViewById(R.id.app_name)).setText(this.mContext == null ? "" : this.mContext.getString(com.hihonor.hncloud.ui.R.string.app_name_domestic));
        TextView textView = (TextView) findViewById(R.id.tv_aboutPrivacy);
        // Both titles are inserted into terms_and_policy and also passed as the phrases to turn
        // into links, with siteCode choosing their targets. The view is set to GONE once the text
        // is set.
        String string3 = String.format(getString(R.string.terms_and_policy), string, string2);
        ArrayList arrayList = new ArrayList();
        arrayList.add(string);
        arrayList.add(string2);
        JsonConverter.setAgreementLinkText(this.mContext, textView, string3, arrayList, this.siteCode, true);
        textView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.copyright_label)).setText(getResources().getString(R.string.hn_copyright, "2026"));
        TextView textView2 = (TextView) findViewById(R.id.btn_dev);
        // The developer button is null-checked and hidden. Its listener is ViewClickListener with
        // argument 1, while the ICP label below uses argument 0.
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
            textView2.setOnClickListener(new ViewClickListener(this, 1));
        }
        TextView textView3 = (TextView) findViewById(R.id.tv_icp_num);
        Logger.logError("AboutActivity", "isOversea false");
        textView3.setVisibility(View.VISIBLE);
        textView3.setOnClickListener(new ViewClickListener(this, 0));
        this.adapter.setOnItemClickListener(new SwitchingCallback(this, 0));
    }

    @Override
    public final ActivityAboutBinding initViewBinding() {
        // Checks each required child in turn. i2 holds the ID being checked, so the thrown
        // NullPointerException names the first missing view. The binding is built from the root
        // scroll view, passed twice, and the version text view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        int i2 = R.id.about_item_rv;
        if (((MaxRecyclerView) ViewBindings.findChildViewById(inflate, i2)) != null) {
            i2 = R.id.app_name;
            if (((HwTextView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                i2 = R.id.btn_dev;
                if (((HwButton) ViewBindings.findChildViewById(inflate, i2)) != null) {
                    i2 = R.id.copyright_label;
                    if (((HwTextView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                        HwScrollView hwScrollView = (HwScrollView) inflate;
                        i2 = R.id.item_layout_head;
                        if (((HwColumnLinearLayout) ViewBindings.findChildViewById(inflate, i2)) != null) {
                            i2 = R.id.tv_aboutPrivacy;
                            if (((HwTextView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                                i2 = R.id.tv_icp_num;
                                if (((HwTextView) ViewBindings.findChildViewById(inflate, i2)) != null) {
                                    i2 = R.id.tv_version;
                                    HwTextView hwTextView = (HwTextView) ViewBindings.findChildViewById(inflate, i2);
                                    if (hwTextView != null) {
                                        return new ActivityAboutBinding(hwScrollView, hwScrollView, hwTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Re-running initView builds a new adapter over the same titleList, so rows already added
        // remain without calling initData again. The click listener is then set on that new
        // adapter.
        super.onConfigurationChanged(configuration);
        initView();
        this.adapter.setOnItemClickListener(new SwitchingCallback(this, 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Each lifecycle override wraps the super call in the monitoring agent's begin and end
        // hooks, so the agent can measure that step.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Asks GrsUtil for the agreement URL for site str, logs it, and opens it, passing along the
     * title resource id i. The context argument is used only for the URL lookup; the page is
     * opened with mContext.
     */
    public final void jumpToAgreement(Context context, int i, String str) {
        String url = GrsUtil.getUrl(context, str, 22);
        StringBuilderHelper.logWithValue("jumpToHonorIdAgreement url= ", url, "AboutActivity");
        CommonUtil.openWebPage(this.mContext, url, DEFAULT_FLAG, i, "");
    }

    /**
     * Works like jumpToAgreement but with the privacy lookup key, so the two differ only in the
     * URL they request.
     */
    public final void jumpToPrivacy(Context context, int i, String str) {
        String url = GrsUtil.getUrl(context, str, 23);
        StringBuilderHelper.logWithValue("jumpToHonorIdPrivacy url= ", url, "AboutActivity");
        CommonUtil.openWebPage(this.mContext, url, DEFAULT_FLAG, i, "");
    }
}
