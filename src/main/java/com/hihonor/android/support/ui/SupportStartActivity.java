/*
 * Shows a start page for the support screens, loads the support configuration on a background
 * thread, and then forwards to either YoYoActivity or HomeActivity. When the network is up,
 * onCreate queues a token check on a disk I/O executor, installs a static ConfigHandler and calls
 * initData. initData copies the intent extras into CoreManager's static fields and starts a
 * ConfigInitThread, unless an earlier load for the same country and app code already exists. The
 * thread fills CoreManager through initGlobalConfig and then posts MESSAGE_CONFIG_GET_FINISH, and
 * the handler answers it on the main thread by opening the main page. The static thread and
 * handler outlive any one instance, so a second launch in the same process can reuse the first
 * load.
 */
package com.hihonor.android.support.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.android.support.R;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.bean.Function;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.net.self.SupportServerApiService;
import com.hihonor.android.support.utils.FunctionConfigUtils;
import com.hihonor.android.support.utils.device.NetworkUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.DispatchRunnable5;
import unnamed.KvSqliteHandler;
import unnamed.StringBuilderHelper;

@NBSInstrumented
public class SupportStartActivity extends BaseActivity {
    private static final String TAG = "SupportStartActivityTag";

    // 配置获取线程
    private static Thread preloadThread;

    /**
     * Static and replaced on every networked onCreate. A ConfigInitThread reads it only when it
     * finishes, so its message reaches the handler of the newest start activity, not the one that
     * started the thread.
     */
    private static Handler configHandler;

    @Override
    public void viewUpdate(List list, Class targetClass){
    }

    /**
     * Recreating reruns onCreate, which loads the page only if the network check now passes; with
     * no network, onCreate leaves the layout, handler and loading untouched.
     */
    @Override
    public void reloadWhenNetworkReady(){
        Log.d(TAG, "recreate SupportStartActivity");
        recreate();
    }

    @Override
    public void setChildVisibility(int visibility) {
    }

    /**
     * The gesture hook sees every touch before normal dispatch, and the dispatch result is
     * returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 将SDK的埋点方法添加到dispatchTouchEvent()中
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Log.i(TAG, "SupportStartActivity onCreate");
        Log.d(TAG, " 进程名称：" + getApplicationInfo().processName);
        this.setTitle(getString(R.string.help));

        // Everything that shows or loads the page sits inside this check, so an offline start
        // leaves an empty activity until it is recreated.
        if (NetworkUtil.isNetworkAvailable(this)) {
            checkAccessToken();

            setContentView(R.layout.activity_support_start_activity);
            // Assigned before initData so that a load thread, whether started there or still
            // running from an earlier launch, has a live handler to message.
            configHandler = new ConfigHandler(this);
            initData();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * With preloadThread null, the next initData always starts a fresh configuration load. The
     * thread object itself is not stopped.
     */
    public static void clearThreadCache() {
        if (null != preloadThread) {
            preloadThread = null;
        }
    }

    /**
     * Makes a blocking Retrofit call through execute(), so it must run off the main thread. It
     * returns quietly when there is no user info or no server URL, and any network or parsing
     * exception is only logged.
     */
    static void authVerification() {
        if (null != SupportSDK.getUserInfo()) {
            String accessToken = SupportSDK.getUserInfo().getAccessToken();
            String hnId = SupportSDK.getUserInfo().getUserId();
            String url = CoreManager.supportServerUrl;
            if (TextUtils.isEmpty(url)) {
                return;
            }

            SupportServerApiService.ISupportServerApiService service =
                    SupportServerApiService.getApiService(CoreManager.supportServerUrl);
            if (null != service) {
                Call<BaseResp<Object>> call =
                        service.authVerification(hnId, accessToken);
                try {
                    Response<BaseResp<Object>> resp = call.execute();
                    Object rawResp = resp.body();
                    // The body is read once for logging and once for the code check. A null body
                    // skips the refresh.
                    BaseResp<Object> baseResp = resp.body();
                    Log.i(TAG, "resp = " + rawResp);
                    // token 缺失或过期时通知刷新
                    if (null != baseResp && (baseResp.getCode() == 21707 ||
                            baseResp.getCode() == 21708)) {
                        refreshAccessToken();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "authVerification error = " + e);
                }
            }
        } else {
            Log.i(TAG, "userinfo is nul");
        }
    }

    /**
     * Static method reached through an instance; the activity argument is not otherwise used.
     */
    public static void handlePostedTask(SupportStartActivity activity) {
        activity.authVerification();
    }

    /**
     * Submission failures are logged and swallowed, so the page load below goes ahead either way.
     */
    private void checkAccessToken() {
        try {
            // 开启子线程进行请求，不影响启动页面加载
            KvSqliteHandler.getInstance().executeOnDiskIO(new DispatchRunnable5(this, 25));
        } catch (Exception e) {
            Log.e(TAG, "SupportSDK stopService error " + e);
        }
    }

    @NBSInstrumented
    public static class ConfigHandler extends Handler {
        public static final int MESSAGE_CONFIG_GET_FINISH = 1;

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        /**
         * Held weakly so that a pending message does not keep a finished activity in memory.
         */
        private WeakReference<Activity> activityWeakReference;

        public ConfigHandler(Activity activity) {
            super();
            this.activityWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Other message codes pass through without action. For a destroyed activity the
            // message is ignored, and a thrown exception is logged rather than crashing the main
            // looper.
            if (msg.what == MESSAGE_CONFIG_GET_FINISH) {
                try {
                    if (!activityWeakReference.get().isDestroyed()) {
                        Log.i(TAG, "ConfigHandler:handle message MESSAGE_CONFIG_GET_FINISH.");
                        openMainPage(activityWeakReference.get());
                    }
                } catch (Exception ex) {
                    StringBuilderHelper.logException(ex, new StringBuilder("ConfigHandler:exception during ConfigHandler resolve message MESSAGE_CONFIG_GET_FINISH:initComponentsWithConfig. message:"),
                            TAG);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public static void openMainPage(Activity activity) {
        jumpToMainPage(activity);
    }

    /**
     * Holds the launch parameters captured from the intent so that the load uses the values of the
     * launch that started it.
     */
    public static class ConfigInitThread extends Thread {
        private String server;
        private String appCode;
        private String appKey;
        private String countryCode;

        public ConfigInitThread() {
            super("SupportSdkDataPreloadThread-initData");
        }

        public ConfigInitThread(String server, String appCode, String appKey, String countryCode) {
            this();
            this.server = server;
            this.appCode = appCode;
            this.appKey = appKey;
            this.countryCode = countryCode;
        }

        @Override
        public void run() {
            // Thread.run with no Runnable target does nothing; the real work follows.
            super.run();

            try {
                Log.i(TAG, "ConfigInitThread:loading config in ConfigInitThread start.");
                initGlobalConfig(CoreManager.mContext, server, appCode, appKey, countryCode);
                Log.i(TAG, "ConfigInitThread:loading config in ConfigInitThread end.");
            } catch (Exception ex) {
                StringBuilderHelper.logException(ex, new StringBuilder("ConfigInitThread:initGlobalConfig fail. Error message:"), TAG);
            }

            // Sent even when initGlobalConfig throws, so the start page still moves on, but with
            // whatever configuration CoreManager then holds.
            Log.i(TAG, "config loading finish on SupportStartActivity onCreate. Send message to ConfigHandler.");
            getConfigHandler().sendMessage(getConfigHandler().obtainMessage(ConfigHandler.MESSAGE_CONFIG_GET_FINISH));
        }
    }

    public static Thread getPreloadThread() {
        return preloadThread;
    }

    public static Handler getConfigHandler() {
        return configHandler;
    }

    /**
     * Intent extras may be absent; a missing extra gives null and is stored into CoreManager as
     * null.
     */
    private void initData() {
        // 开启线程加载数据【如果需要加载很耗时的数据】
        try {
            Intent intent = getIntent();
            String countryCode = intent.getStringExtra("countriesCode");
            String languageCode = intent.getStringExtra("languageCode");
            String appCode = intent.getStringExtra("appCode");
            String appKey = intent.getStringExtra("appKey");
            CoreManager.defaultLanguageCode = getIntent().getStringExtra("defaultLanguageCode");
            String server = intent.getStringExtra("supportServerUrl");
            String offeringCode = intent.getStringExtra("offeringCode");
            String osCondition = intent.getStringExtra("osCondition");
            String appVersionNo = intent.getStringExtra("appVersionNo");
            String extenalModel = intent.getStringExtra("extenalModel");
            String useScene = intent.getStringExtra("useScene");

            CoreManager.offeringCode = offeringCode;
            CoreManager.osCondition = osCondition;
            CoreManager.appVersionNo = appVersionNo;
            CoreManager.extenalModel = extenalModel;
            CoreManager.useScene = useScene;
            CoreManager.languageCode = languageCode;
            // The application context is stored rather than the activity, so the static field does
            // not pin this screen.
            CoreManager.mContext = getApplicationContext();

            // 如果已经请求过了，则直接获取第一次请求的结果;
            if (preloadThread == null || (countryCode != null && !countryCode.equals(CoreManager.countriesCode)) ||
                    (appCode != null && !appCode.equals(CoreManager.moduleName))) {
                startLoading(countryCode, appCode);
                Log.i(TAG, "loading config when SupportStartActivity onCreate." +
                        "because empty config? " + (null == preloadThread) + " .Or country code changed.");
                // Recorded before the thread starts so that the next launch compares against these
                // codes. loadKnowledgeServerUrl also reads CoreManager.countriesCode.
                CoreManager.countriesCode = countryCode;
                CoreManager.moduleName = appCode;
                preloadThread = new ConfigInitThread(server, appCode, appKey, countryCode);
                preloadThread.start();
            } else if (preloadThread.getState() == Thread.State.TERMINATED) {
                // 线程已执行完成【配置已获取】
                Log.i(TAG, "loading config complete before SupportStartActivity onCreate and jump to main page.");
                openMainPage(this);
            }
        } catch (Exception ex) {
            StringBuilderHelper.logException(ex, new StringBuilder("initData() Exception : get params from intent error. Error message:"), TAG);
        }
    }

    /**
     * Runs on the load thread and writes only CoreManager's static state. Callers must set
     * CoreManager.mContext first, since the config lookups use it rather than the context
     * argument.
     */
    public static void initGlobalConfig(Context context, String server, String appCode, String appKey, String countryCode) {
        if (null != server && !server.isEmpty() && (server.startsWith("http") || server.startsWith("https"))) {
            CoreManager.supportServerUrl = server;
        } else {
            CoreManager.supportServerUrl = context.getString(R.string.support_server_url);
        }
        CoreManager.searchApiBaseUrl = context.getString(R.string.support_search_base_url);
        Log.i(TAG, "support server url init finish.");

        FunctionConfig config = FunctionConfigUtils.getConfig(CoreManager.mContext, appCode, appKey, countryCode);
        if (null != config) {
            config.setAppCode(appCode);
            config.setAppKey(appKey);
            CoreManager.config = config;
            List<Function> functions = config.getFunctions();
            // The component map is rebuilt only when a config was obtained; with a null config the
            // previous map and channel values stay in place.
            CoreManager.getComponentsConfig().clear();
            if (null != functions) {
                for (int i = 0; i < functions.size(); i++) {
                    Function component = functions.get(i);
                    // Keyed by component name, so a repeated name keeps the last entry in the
                    // list.
                    CoreManager.getComponentsConfig().put(component.getName(), component);
                    Log.i(TAG, "get ComponentsConfig Success, ConfigName:" + component.getName());
                }
            }
            CoreManager.channel = config.getChannel();
            CoreManager.productCategoryCode = config.getProductCategoryCode();

            Function component = CoreManager.getComponentsConfig().get("online_service");
            if (null != component) {
                CoreManager.setOnlineUrlAndSupportLanguage(component.getProp("url"), component.getProp("language"));
            }
        }
        Log.i(TAG, "config loading finish.");

        // Knowledge server precedence: a non-empty api_base_url on the kb_base_url component, then
        // FunctionConfigUtils' lookup, then the support_knowledge_server_url resource.
        Function kb_base_url_config = CoreManager.getComponentsConfig().get("kb_base_url");
        if (null != kb_base_url_config) {
            String kb_base_url = kb_base_url_config.getProp("api_base_url");
            if (null != kb_base_url && !kb_base_url.isEmpty()) {
                CoreManager.setKnowledgeServerUrl(kb_base_url);
            } else {
                loadKnowledgeServerUrl(CoreManager.mContext, appCode, CoreManager.countriesCode);
            }
        } else {
            loadKnowledgeServerUrl(CoreManager.mContext, appCode, CoreManager.countriesCode);
        }
        Log.i(TAG, "kb_base_url init finish.");
    }

    //提取出来根据YOYO逻辑执行跳转
    private static void jumpToMainPage(Activity activity) {
        Intent intent;
        Function yoyoConfig = CoreManager.getComponentsConfig().get("yoyo");
        if (null != yoyoConfig && yoyoConfig.isEnable()) {
            Log.i(TAG, "jump yoyo page.");
            intent = new Intent(activity, YoYoActivity.class);
            intent.putExtra("url", yoyoConfig.getProp("url"));
        } else {
            Log.i(TAG, "jump home page.");
            intent = new Intent(activity, HomeActivity.class);
        }
        activity.startActivity(intent);
        Log.i(TAG, "SupportStartActivity jump--->finish()");
        activity.finish();
    }

    /**
     * A null lookup result falls back to the bundled resource URL. An empty string is not treated
     * as missing.
     */
    public static void loadKnowledgeServerUrl(Context context, String appCode, String countryCode) {
        String server = FunctionConfigUtils.getKnowledgeServerUrl(context, appCode, countryCode);
        if (null != server) {
            CoreManager.setKnowledgeServerUrl(server);
        } else {
            CoreManager.setKnowledgeServerUrl(context.getString(R.string.support_knowledge_server_url));
        }
    }

    /**
     * The start_page view is made visible only when FunctionConfigUtils reports that the config
     * for these codes needs updating; otherwise it keeps its layout visibility.
     */
    private void startLoading(String countryCode, String appCode) {
        if (FunctionConfigUtils.isUpdateConfig(getApplicationContext(),
                countryCode, appCode)) {
            findViewById(R.id.start_page).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when no refresh listener is registered with SupportSDK.
     */
    public static void refreshAccessToken() {
        if (null != SupportSDK.getNotifyRefreshToken()) {
            SupportSDK.getNotifyRefreshToken().refreshToken();
        }
    }

    @Override
    public void onDestroy() {
        // Clears every queued message on the shared static handler so that a finish message
        // delivered late cannot open a page from a torn-down screen.
        if (null != configHandler) {
            configHandler.removeCallbacksAndMessages(null);
        }
        // The null check covers an offline start, where no layout was set.
        if (null != findViewById(R.id.start_page))
            findViewById(R.id.start_page).setVisibility(View.GONE);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Zero for both resources turns off the transition animation when this screen leaves.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
