/*
 * Sets up analytics reporting for one user. It reads the collect URL from GrsUtil and stores it,
 * with the uid, in static HiAnalyticsUtil state, then builds a main and an operation report config
 * from them. On the first run, when no reportListener exists yet, it configures the logger. In the
 * process named after the package it also creates or refreshes a "_default_config_tag" instance.
 * It then creates or refreshes the "hncloud_config_tag" listener and keeps it as
 * HiAnalyticsUtil.reportListener. Later runs only refresh that listener when the uid or URL
 * changed. Every run then tries to send a pending BI event and flush cached reports, and records
 * isStart.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;
import com.hihonor.hianalytics.v2.HiAnalytics;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

public class HiAnalyticsInitTask extends TaskBase {

    /**
     * Supplies HiAnalyticsUtil.appContext, the package name compared with the process name, and
     * the context for the client factory.
     */
    final Context context;

    /**
     * Becomes HiAnalyticsUtil.mainTag and the upid of every config built in call().
     */
    final String uid;

    /**
     * Copied into HiAnalyticsUtil.isRegistered at the end of call(); when true, AuditLog is
     * flushed as well.
     */
    final boolean isStart;

    public HiAnalyticsInitTask(Context context, String uid, boolean isStart) {
        this.context = context;
        this.uid = uid;
        this.isStart = isStart;
    }

    /**
     * 初始化HiAnalytics配置
     */
    @Override
    public void call() {
        // The preRunMethod and sufRunMethod calls frame the whole body, so new early returns would
        // skip sufRunMethod.
        NBSRunnableInstrumentation.preRunMethod(this);
        ShareCloudTools.logInfo("HiAnalyticsUtil", "init");
        String analyticsUrl = GrsUtil.getHiAnalytics();
        HiAnalyticsUtil.appContext = context;
        // Both comparisons use the values stored by the previous run and must happen before they
        // are overwritten. The else-if at the end relies on them: with the same uid but a new URL,
        // isUrlEquals is false and the listener is refreshed.
        boolean isMainTagEquals = Objects.equals(uid, HiAnalyticsUtil.mainTag);
        boolean isUrlEquals = Objects.equals(analyticsUrl, HiAnalyticsUtil.sessionTag);
        HiAnalyticsUtil.mainTag = uid;
        HiAnalyticsUtil.sessionTag = analyticsUrl;
        // Persists the collect URL in shared preferences next to the in-memory sessionTag.
        SpUtils.putString(HiAnalyticsUtil.appContext, "hianlytics_url", "hianlytics_url", HiAnalyticsUtil.sessionTag);
        // The main and operation builders get identical settings: the stored deviceId as udid, the
        // uid as upid, and the same URL. They differ only in the slot each config is later passed
        // to.
        AnalyticsConfigBuilder mainBuilder = new AnalyticsConfigBuilder(9);
        mainBuilder.setEnableUdid();
        mainBuilder.setUdid(AccountSpUtil.getString(HiAnalyticsUtil.appContext, "deviceId"));
        mainBuilder.setUpid(HiAnalyticsUtil.mainTag);
        mainBuilder.setAutoReportThreshold();
        mainBuilder.setCollectUrl(HiAnalyticsUtil.sessionTag);
        AnalyticsReportConfig mainConfig = mainBuilder.buildConfig();
        AnalyticsConfigBuilder opBuilder = new AnalyticsConfigBuilder(9);
        opBuilder.setEnableUdid();
        opBuilder.setUdid(AccountSpUtil.getString(HiAnalyticsUtil.appContext, "deviceId"));
        opBuilder.setUpid(HiAnalyticsUtil.mainTag);
        opBuilder.setAutoReportThreshold();
        opBuilder.setCollectUrl(HiAnalyticsUtil.sessionTag);
        AnalyticsReportConfig opConfig = opBuilder.buildConfig();
        // A null reportListener marks the first initialization in this process; the block ends by
        // assigning it, so it runs once unless the field is cleared elsewhere.
        if (HiAnalyticsUtil.reportListener == null) {
            // Logging is configured only on this first run and ahead of the analytics setup below.
            LogSanitizer.init(context);
            LogConfig logConfig = AnalyticsLogger.logConfig;
            logConfig.priority = 6;
            logConfig.enabled = true;
            AnalyticsLogger.print("HiLog", "init priority=6");

            String processName = Application.getProcessName();
            // Default-tag setup runs only when the current process name equals the package name;
            // in any other process this block is skipped and only the hncloud listener is
            // prepared.
            if (processName != null && processName.equals(context.getPackageName())) {
                Context context = this.context;
                ShareCloudTools.logInfo("HiAnalyticsUtil", "hiAnalyticsInstance v2 init");
                AnalyticsConfSetup conf = new AnalyticsConfSetup();
                // If this.context is null, conf.context stays null and the create path below logs
                // an error and registers nothing.
                if (context != null) {
                    conf.context = context.getApplicationContext();
                }
                LogSanitizer.init(context);
                AnalyticsConfigBuilder defaultMainBuilder = new AnalyticsConfigBuilder(9);
                conf.mainBuilder = defaultMainBuilder;
                AnalyticsConfigBuilder defaultOperBuilder = new AnalyticsConfigBuilder(9);
                conf.operBuilder = defaultOperBuilder;
                AnalyticsConfigBuilder defaultOperTimeBuilder = new AnalyticsConfigBuilder(9);
                conf.operTimeBuilder = defaultOperTimeBuilder;
                // This fourth builder is never stored in conf; it only yields the config for slot
                // 2.
                AnalyticsConfigBuilder defaultClientOperTimeBuilder = new AnalyticsConfigBuilder(9);
                String appId = "com.hihonor.hncloud";
                AnalyticsLogger.info("HiAnalyticsConf", "setAppID value=" + LogSanitizer.sanitize(appId));
                conf.appId = appId;
                // Both slots 1 and 0 of conf get the same collect URL.
                conf.setCollectUrl(1, HiAnalyticsUtil.sessionTag);
                conf.setCollectUrl(0, HiAnalyticsUtil.sessionTag);
                String threshold = "30";
                AnalyticsLogger.info("HiAnalyticsConf", "setAutoReportThreshold value=" + threshold);
                defaultOperBuilder.setAutoReportThreshold();
                defaultMainBuilder.setAutoReportThreshold();
                defaultOperTimeBuilder.setAutoReportThreshold();
                defaultClientOperTimeBuilder.setAutoReportThreshold();
                // When the SDK reports it is already initialized, an existing default-tag listener
                // gets its four configs refreshed into slots 1, 0, 3 and 2, or a warning is logged
                // if none is registered. Otherwise a new LoggingAnalyticsInstance is built with
                // the four configs, registered with ButtonListener and TagRegistry, and given the
                // app id.
                if (HiAnalytics.getInitFlag()) {
                    AnalyticsReportConfig defaultMainConfig = defaultMainBuilder.buildConfig();
                    AnalyticsReportConfig defaultOperConfig = defaultOperBuilder.buildConfig();
                    AnalyticsReportConfig defaultOperTimeConfig = defaultOperTimeBuilder.buildConfig();
                    AnalyticsReportConfig defaultClientOperTimeConfig = defaultClientOperTimeBuilder.buildConfig();
                    LoggingAnalyticsInstance defaultListener = ButtonListener.getInstance().getListener("_default_config_tag");
                    if (defaultListener == null) {
                        String message = "refresh calling before create. defaultTag=_default_config_tag has no instance.value=" + false;
                        AnalyticsLogger.warn("HiAnalyticsConf", message);
                    } else {
                        String message = "refresh is execute withValue=" + false;
                        AnalyticsLogger.info("HiAnalyticsConf", message);
                        defaultListener.refresh(1, defaultMainConfig);
                        defaultListener.refresh(0, defaultOperConfig);
                        defaultListener.refresh(3, defaultOperTimeConfig);
                        defaultListener.refresh(2, defaultClientOperTimeConfig);
                        HiAnalyticsManager.setAppid((String) conf.appId);
                    }
                } else {
                    Context appContext = (Context) conf.context;
                    if (appContext == null) {
                        AnalyticsLogger.error("HiAnalyticsConf", "create context is null,create failed!");
                    } else {
                        AnalyticsReportConfig defaultMainConfig = defaultMainBuilder.buildConfig();
                        AnalyticsReportConfig defaultOperConfig = defaultOperBuilder.buildConfig();
                        AnalyticsReportConfig defaultOperTimeConfig = defaultOperTimeBuilder.buildConfig();
                        AnalyticsReportConfig defaultClientOperTimeConfig = defaultClientOperTimeBuilder.buildConfig();
                        LoggingAnalyticsInstance defaultListener = new LoggingAnalyticsInstance("_default_config_tag");
                        defaultListener.setOperConfig(defaultOperConfig);
                        defaultListener.setMainConfig(defaultMainConfig);
                        defaultListener.setOperTimeConfig(defaultOperTimeConfig);
                        defaultListener.setClientOperTimeConfig(defaultClientOperTimeConfig);
                        String message = "create context=" + appContext;
                        AnalyticsLogger.info("HiAnalyticsConf", message);
                        ButtonListener.getInstance().register("_default_config_tag", defaultListener);
                        HiAnalyticsManager.setAppid((String) conf.appId);
                        TagRegistry.INSTANCE.registerTag("_default_config_tag");
                    }
                }
                // Whichever path ran, if the manager now has a default-tag instance, its app id
                // and brand fields are set. The handset brand and manufacturer are read from the
                // ro.product.brand and ro.product.manufacturer system properties.
                HiAnalyticsInstance hiAnalyticsInstance = HiAnalyticsManager.getInstanceByTag("_default_config_tag");
                if (hiAnalyticsInstance != null) {
                    String appId1 = "com.hihonor.hncloud";
                    hiAnalyticsInstance.setAppid(appId1);
                    HashMap map = CommonUtil.clickTimeMap;
                    String hansetBrandId = SystemPropertyReader.get("ro.product.brand");
                    hiAnalyticsInstance.setHansetBrandId(hansetBrandId);
                    String appBrandId = "2";
                    hiAnalyticsInstance.setAppBrandId(appBrandId);
                    String accountBrandId = "1";
                    hiAnalyticsInstance.setAccountBrandId(accountBrandId);
                    String handsetManufacturer = SystemPropertyReader.get("ro.product.manufacturer");
                    hiAnalyticsInstance.setHandsetManufacturer(handsetManufacturer);
                }
            }
            // The factory for the hncloud listener takes mainConfig as config1 and opConfig as
            // config2. The app id goes through MediaUris.getOrDefault with an empty default.
            AnalyticsClientFactory instanceBuilder = new AnalyticsClientFactory(context);
            instanceBuilder.config1 = mainConfig;
            instanceBuilder.config2 = opConfig;
            String appid = "com.hihonor.hncloud";
            AnalyticsLogger.debug("HiAnalyticsInstance_Builder", "setAppid appid=" + LogSanitizer.sanitize(appid));
            instanceBuilder.appId = MediaUris.getOrDefault(appid, "");
            HashMap map2 = CommonUtil.clickTimeMap;
            String hansetBrandId2 = SystemPropertyReader.get("ro.product.brand");
            // Each brand string must pass MediaUris.checkLength with limit 256. One that fails is
            // logged as over-length and replaced by an empty string, so the factory never receives
            // it.
            if (MediaUris.checkLength(256, "hansetBrandId", hansetBrandId2)) {
                String message = "setHansetBrandId hansetBrandId=" + hansetBrandId2;
                AnalyticsLogger.debug("HiAnalyticsInstance_Builder", message);
            } else {
                String message = "setHansetBrandId overLenHansetBrandId=" + hansetBrandId2;
                AnalyticsLogger.warn("HiAnalyticsInstance_Builder", message);
                hansetBrandId2 = "";
            }
            instanceBuilder.hansetBrandId = hansetBrandId2;
            String appBrandId2 = "2";
            if (MediaUris.checkLength(256, "appBrandId", appBrandId2)) {
                String message = "setAppBrandId appBrandId=" + appBrandId2;
                AnalyticsLogger.debug("HiAnalyticsInstance_Builder", message);
            } else {
                String message = "setAppBrandId overLenAppBrandId=" + appBrandId2;
                AnalyticsLogger.warn("HiAnalyticsInstance_Builder", message);
                appBrandId2 = "";
            }
            instanceBuilder.appBrandId = appBrandId2;
            String accountBrandId2 = "1";
            if (MediaUris.checkLength(256, "accountBrandId", accountBrandId2)) {
                String message = "setAccountBrandId accountBrandId=" + accountBrandId2;
                AnalyticsLogger.debug("HiAnalyticsInstance_Builder", message);
            } else {
                String message = "setAccountBrandId overLenAccountBrandId=" + accountBrandId2;
                AnalyticsLogger.warn("HiAnalyticsInstance_Builder", message);
                accountBrandId2 = "";
            }
            instanceBuilder.accountBrandId = accountBrandId2;
            String handsetManufacturer2 = SystemPropertyReader.get("ro.product.manufacturer");
            if (MediaUris.checkLength(256, "handsetManufacturer", handsetManufacturer2)) {
                String message = "setHandsetManufacturer handsetManufacturer=" + handsetManufacturer2;
                AnalyticsLogger.debug("HiAnalyticsInstance_Builder", message);
            } else {
                String message = "setHandsetManufacturer overLenHandsetManufacturer=" + handsetManufacturer2;
                AnalyticsLogger.warn("HiAnalyticsInstance_Builder", message);
                handsetManufacturer2 = "";
            }
            instanceBuilder.handsetManufacturer = handsetManufacturer2;
            // If no listener exists for "hncloud_config_tag", the factory creates one. Otherwise
            // the existing one is reused: opConfig goes into slot 1, mainConfig into slot 0, and
            // slots 3 and 2 get null. Its brandInfo is then overwritten with the factory's values
            // and the tag's id attributes are removed.
            LoggingAnalyticsInstance hncloudListener = ButtonListener.getInstance().getListener("hncloud_config_tag");
            if (hncloudListener == null) {
                String tag = "hncloud_config_tag";
                String message = "refresh withTag=" + tag + " impl not exist";
                AnalyticsLogger.debug("HiAnalyticsInstance_Builder", message);
                hncloudListener = instanceBuilder.create("hncloud_config_tag");
            } else {
                AnalyticsReportConfig config2 = (AnalyticsReportConfig) instanceBuilder.config2;
                hncloudListener.refresh(1, config2);
                AnalyticsReportConfig config1 = (AnalyticsReportConfig) instanceBuilder.config1;
                hncloudListener.refresh(0, config1);
                hncloudListener.refresh(3, null);
                hncloudListener.refresh(2, null);
                BrandInfo brandInfo = hncloudListener.brandInfo;
                String appid2 = (String) instanceBuilder.appId;
                brandInfo.appId = appid2;
                String appBrandId3 = (String) instanceBuilder.appBrandId;
                brandInfo.appBrandId = appBrandId3;
                String hansetBrandId3 = (String) instanceBuilder.hansetBrandId;
                brandInfo.hansetBrandId = hansetBrandId3;
                String accountBrandId3 = (String) instanceBuilder.accountBrandId;
                brandInfo.accountBrandId = accountBrandId3;
                String handsetManufacturer3 = (String) instanceBuilder.handsetManufacturer;
                brandInfo.handsetManufacturer = handsetManufacturer3;
                String withTag = "hncloud_config_tag";
                CloudAppUtils.removeIdAttrsByTag(withTag);
            }
            // Once set, later calls skip the first-run block and take the else-if branch.
            HiAnalyticsUtil.reportListener = hncloudListener;
        } else if (!isMainTagEquals || !isUrlEquals) {
            HiAnalyticsUtil.reportListener.refresh(0, mainConfig);
            HiAnalyticsUtil.reportListener.refresh(1, opConfig);
            ShareCloudTools.logInfo("HiAnalyticsUtil", "hiAnalyticsInstance refresh operaConfig & mainConfig.");
        }
        // A pending BI event is sent only when debugEnabled is still false, userId is non-empty
        // and reportCache has entries. userId and the cache are then reset, so the same event
        // cannot be sent twice.
        if (!HiAnalyticsUtil.debugEnabled && !TextUtils.isEmpty(HiAnalyticsUtil.userId) && !HiAnalyticsUtil.reportCache.isEmpty()) {
            HiAnalyticsUtil.sendBiEvent(HiAnalyticsUtil.userId, HiAnalyticsUtil.reportCache);
            HiAnalyticsUtil.debugEnabled = true;
            HiAnalyticsUtil.userId = "";
            HiAnalyticsUtil.reportCache = new LinkedHashMap<>();
        }
        // debugEnabled becomes true on every run, so the pending-event branch above can fire only
        // before the first run completes this line.
        HiAnalyticsUtil.debugEnabled = true;
        // Cached reports are flushed once; if the network is down, initialized stays false and a
        // later run retries the flush.
        if (AccountUtil.isNetworkAvailable(HiAnalyticsUtil.appContext) && !HiAnalyticsUtil.initialized) {
            ShareCloudTools.logInfo("HiAnalyticsUtil", "report cache data now");
            HiAnalyticsUtil.flushReports(true);
            HiAnalyticsUtil.initialized = true;
        }
        // Reflects only the latest call's isStart, overwriting any earlier value.
        HiAnalyticsUtil.isRegistered = isStart;
        if (isStart) {
            AuditLog.instance.flush();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
