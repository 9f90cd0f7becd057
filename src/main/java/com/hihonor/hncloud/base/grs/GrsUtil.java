/*
 * Resolves service endpoints and web-page addresses from the static build environment in env and
 * from a country code. The static block sets a region-based default country code. init then
 * replaces it with the stored account country or the GrsApp issue country, and passes that code to
 * the shared GrsManager in GrsHolder.instance to refresh it. Most getters switch on env to choose
 * either a GRS key, which they read through queryUrl, or a string resource. Agreement links join
 * the AMS base resource with an agreement number, site code, branch id and language code. Several
 * methods read CommonUtils4.context, so it must be set before they run, and getBaseUrl calls init
 * the first time it finds the manager uninitialized.
 */
package com.hihonor.hncloud.base.grs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.hncloud.base.R;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.CodeUtils;
import unnamed.CommonUtils4;
import unnamed.ExceptionLogger;
import unnamed.GrsHolder;
import unnamed.GrsManager;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;
import unnamed.StringUtils2;
import unnamed.SystemPropertyReader;

@Keep
public class GrsUtil {
    private static final String TAG = "GrsUtil";
    /**
     * Branch "0" goes with the non-China agreements and most VIP links; branch "2" goes only with
     * the account agreement numbers 2000102 and 2010028.
     */
    private static final String BRANCH_ID = "0";
    private static final String BRANCHID_HONOR = "2";
    /**
     * SITE_AALA is the spelling that getSiteCode accepts, and GRS_AALA is the spelling without the
     * space that ROUTE_SITE returns. getSiteFromGrs converts the second spelling into the first.
     */
    private static final String SITE_AALA = "Asian-African-Latin American";
    private static final String GRS_AALA = "Asian-African-LatinAmerican";
    /**
     * Each of these numbers becomes the agrNo query value. China-site links use 2000102 and
     * 2010028, other sites use 1175 and 1176, and VIP links also use 1384 and 1385.
     */
    private static final String USER_ACCOUNT_AGREEMENT_NUM = "2000102";
    private static final String USER_PRIVACY_NUM = "1176";
    private static final String USER_ACCOUNT_USER_PRIVACY_NUM = "2010028";
    private static final String UPGRADE_INSTRUCTION_NUM = "1385";
    private static final String AUTO_RENEWAL_AGREEMENT_NUM = "1384";
    // VIP 分享退款条例
    public static final int SHARE_REFUND_NUM = 1443;

    /**
     * These span ids say which link was tapped. getUrl handles 22 and 23, getVipUrl handles 22 and
     * 24 to 27, and any other value produces "".
     */
    public static final int SPAN_ID_AGREEMENT = 22;
    private static final int SPAN_ID_PRIVACY_STATEMENT = 23;
    public static final int SPAN_ID_VIP_RENEWAL_AGREEMENT = 24;
    public static final int SPAN_ID_VIP_UPGRADE_INSTRUCTION = 25;
    public static final int SPAN_ID_VIP_SHARE_REFUND = 26;
    public static final int SPAN_ID_VIP_PRIVILEGES = 27;

    private static final String USER_AGREEMENT_NUM = "1175";

    /**
     * The static block sets this first, initDefCountryCode overwrites it, and init passes the
     * result to the GRS refresh; getDefCountryCode returns whichever value is current.
     */
    private static String defCountryCode;

    static {
        // 访问 CountryUtil 以触发其类初始化
        Map<?, ?> countryMap = CountryUtil.languageCountryMap;
        // 根据系统区域属性得到默认国码
        String region = SystemPropertyReader.get("ro.product.locale.region");
        // The comparison ignores case, so "cn" gives "CN". Any other region, including null or
        // empty, gives "SG"; for example "DE" gives "SG".
        String regCountryCode = "CN";
        if (!"CN".equalsIgnoreCase(region)) {
            regCountryCode = "SG";
        }
        ShareCloudTools.logDebug("CountryUtil", "getRegCountryCode= ".concat(regCountryCode));
        defCountryCode = regCountryCode;
    }

    /**
     * Description 测试环境
     */
    private final static String REPORT_ID_TEST = "159";

    /**
     * Description 正式环境
     */
    private final static String REPORT_ID_PRO = "54";

    /**
     * Each getter below maps these constants to its own GRS key or resource, so a new constant
     * needs a case in every switch, or that getter falls to its default and returns "".
     */
    public enum BaseUrl {
        /**
         * 测试环境
         */
        TEST,

        /**
         * 开发环境
         */
        DEV,

        /**
         * 生产环境
         */
        PRD,

        /**
         * 测试环境二
         */
        TEST2,

        /**
         * 测试环境三
         */
        TEST3,

        /**
         * 测试环境四
         */
        TEST4,

        /**
         * 发布前国际环境 预发环境即PRE
         */
        PRE;
    }

    /**
     * 当前环境
     */
    public static BaseUrl env = getEnv();

    /**
     * This runs from env's own initializer, while env is still null, and both branches yield PRD.
     * So env starts as PRD, which makes enableTestEnv return at once and sends getAmsUrl and
     * getMistakeRestoreUrl to their prd resources.
     */
    private static BaseUrl getEnv() {
        return env == null ? BaseUrl.PRD : BaseUrl.PRD;

    }
    /**
     * 开启测试环境
     */
    public static void enableTestEnv() {
        // Only environments other than PRD switch GrsApp into test mode.
        if (env == BaseUrl.PRD) {
            return;
        }
        GrsApp grsApp = GrsApp.getInstance();
        Class<?>[] parameterTypes = {Boolean.class};
        Object[] args = {Boolean.TRUE};
        try {
            // getMethod finds only public methods and matches the boxed Boolean parameter type
            // exactly. Any lookup or invocation failure is logged in the catch and not rethrown.
            Method method = grsApp.getClass().getMethod("enableTestEnv", parameterTypes);
            method.setAccessible(true);
            method.invoke(grsApp, args);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("callMethod exception : "), "de3");
        }
    }

    public static void enableDevEnv() {
        if (env != BaseUrl.DEV) {
            return;
        }
    }

    /**
     * Description 初始化配置
     *
     */
    public static void init(Context context) {
        // defCountryCode must be resolved before refreshGrs passes it on, and enableTestEnv runs
        // before the refresh, so the refresh happens after any test-mode switch.
        initDefCountryCode(context);
        enableTestEnv();
        refreshGrs(context, defCountryCode);
        // 如果为开发环境
        enableDevEnv();
    }

    /**
     * Description 初始化用户账号归属国
     *
     */
    public static void initDefCountryCode(Context context) {
        // The stored account country wins. The GrsApp issue country is used only when the stored
        // value is null or empty, and either way the static-block default is replaced.
        defCountryCode = AccountSpUtil.getString(context, "countryCode");
        if (TextUtils.isEmpty(defCountryCode) || defCountryCode == null) {
            defCountryCode = GrsApp.getInstance().getIssueCountryCode(context);
        }
        LogUtil2.logAppended(new StringBuilder("initDefCountryCode defCountryCode:"), defCountryCode, TAG);
    }

    /**
     * Description 刷新grs服务
     *
     */
    private static void refreshGrs(Context context, String code) {
        ShareCloudTools.logDebug(TAG, "refreshGrs");
        // This refreshes the same shared GrsManager instance that queryUrl reads from.
        GrsHolder.instance.refresh(context, code);
    }

    /**
     * Description 查询路由地址
     *
     * @param serviceName 接口
     * @param serviceKey  key
     */
    public static String queryUrl(String serviceName, String serviceKey) {
        LogUtil2.logJoined("queryUrl serviceName: ", serviceName, ",key:", serviceKey, TAG);
        // Only hncloudServices lookups, on an initialized manager whose countryCode equals
        // lastCountryCode, take the read lock and turn exceptions into "". Every other lookup
        // calls getSingleUrl without the lock, so its exceptions reach the caller. A null
        // serviceName throws NullPointerException at equals.
        GrsManager grsManager = GrsHolder.instance;
        // hncloudServices 在已就绪且国码一致时加读锁查询
        if (serviceName.equals("hncloudServices") && grsManager.initFlag
                && grsManager.countryCode.equals(grsManager.lastCountryCode)) {
            grsManager.urlLock.readLock().lock();
            String url;
            try {
                url = grsManager.getSingleUrl(serviceName, serviceKey);
            } catch (Exception e) {
                ShareCloudTools.logInfo("GrsMgr", "getSingleUrl error: " + e.getMessage());
                url = "";
            } finally {
                // Unlocking in finally releases the read lock even when getSingleUrl throws;
                // without it, later writers on urlLock would block.
                grsManager.urlLock.readLock().unlock();
            }
            return url;
        }
        return grsManager.getSingleUrl(serviceName, serviceKey);
    }

    /**
     * Description 根据key获取GRS接口返回的BaseUrl
     */
    public static String getBaseUrl() {
        ShareCloudTools.logInfo(TAG, "getBaseUrl type:" + env);
        // Lazy init with the application context, so CommonUtils4.context must already be set
        // before the first call.
        if (!GrsHolder.instance.initFlag) {
            init(CommonUtils4.context);
        }
        String baseUrl = "";
        // For example, env PRD reads key API_HOST_PRD under hncloudServices. Each constant has its
        // own key, and the default leaves "".
        switch (env) {
            case TEST:
                baseUrl = queryUrl("hncloudServices", "API_HOST_TEST");
                break;
            case DEV:
                baseUrl = queryUrl("hncloudServices", "API_HOST_DEV");
                break;
            case PRD:
                baseUrl = queryUrl("hncloudServices", "API_HOST_PRD");
                break;
            case TEST2:
                baseUrl = queryUrl("hncloudServices", "API_HOST_TEST2");
                break;
            case TEST3:
                baseUrl = queryUrl("hncloudServices", "API_HOST_TEST3");
                break;
            case TEST4:
                baseUrl = queryUrl("hncloudServices", "API_HOST_TEST4");
                break;
            case PRE:
                baseUrl = queryUrl("hncloudServices", "API_HOST_PRE");
                break;
            default:
                break;
        }
        StringBuilderHelper.logJoined("getBaseUrl baseUrl:", baseUrl, TAG);
        return baseUrl;
    }

    /**
     * Description 查询OSS地址
     */
    public static String getHnCloudUrl() {
        String url = "";
        // Unlike getBaseUrl, this does not call init, so it returns whatever the manager currently
        // holds. DEV and all TEST variants share OSS_HOST_TEST, and PRD and PRE share
        // OSS_HOST_PRD.
        switch (env) {
            case TEST:
            case DEV:
            case TEST2:
            case TEST3:
            case TEST4:
                url = queryUrl("hncloudServices", "OSS_HOST_TEST");
                break;
            case PRD:
            case PRE:
                url = queryUrl("hncloudServices", "OSS_HOST_PRD");
                break;
            default:
                break;
        }
        StringBuilderHelper.logJoined("getHnCloudUrl-->", url, TAG);
        return url;
    }

    /**
     * Description 根据环境获取站点域名
     *
     * @param context  context
     */
    private static String getHnCloudDomain(Context context) {
        String domain = "";
        // PRD and PRE share the production domain, DEV and TEST2 to TEST4 share domain_test2, and
        // only TEST uses domain_test. getUrlByPageName uses the result as its prefix.
        switch (env) {
            case PRD:
            case PRE:
                domain = context.getString(R.string.domain_prd);
                break;
            case TEST2:
            case TEST3:
            case TEST4:
            case DEV:
                domain = context.getString(R.string.domain_test2);
                break;
            case TEST:
                domain = context.getString(R.string.domain_test);
                break;
            default:
                break;
        }
        StringBuilderHelper.logJoined("getHnCloudDomain-->", domain, TAG);
        return domain;
    }

    /**
     * Description 门户网址map
     *
     */
    private static final Map<String, Integer> PORTAL_URL_MAP = new HashMap<String, Integer>() {
        {
            // Each page name maps to the string resource of a path that is appended to the domain.
            // A name missing from this map makes getUrlByPageName use its fallback.
            put("URL_GALLERY_MISTAKE_RESTORE", R.string.url_faq_gallery_mistake_restore);
            put("URL_BACKUP_INTRODUCTION_FAQ", R.string.url_backup_introduction_faq);
            put("URL_MAIN_PORTAL", R.string.url_main_portal);
            put("URL_SYNC_MAIN_TIP", R.string.url_sync_main_tip);
            put("URL_RESTORE_INTRODUCTION_FAQ", R.string.url_restore_introduction_faq);
        }
    };

    /**
     * Description 获取门户网站对应地址
     *
     * @param context        Context
     * @param pageName       pageName
     * @param languageSuffix lang
     */
    public static String getUrlByPageName(Context context, String pageName, String languageSuffix) {
        String urlSuffixRes;
        String domain = getHnCloudDomain(context);
        Integer portalResId = PORTAL_URL_MAP.get(pageName);
        // The fallback is the production portal resource plus the country-and-language code; it
        // ignores languageSuffix and returns before logging. Otherwise, for example,
        // "URL_MAIN_PORTAL" with env PRD yields the domain_prd text, then the url_main_portal
        // text, then languageSuffix when it is non-null.
        if (TextUtils.isEmpty(domain) || portalResId == null) {
            return context.getString(R.string.prd_portal_url) + CountryUtil.getCountryAndLanguageCode();
        } else {
            urlSuffixRes = StringUtils2.newBuilder(domain).append(context.getString(portalResId)).toString();
            if (languageSuffix != null) {
                urlSuffixRes = urlSuffixRes.concat(languageSuffix);
            }
        }
        StringBuilderHelper.logJoined("getUrlByPageName-->", urlSuffixRes, TAG);
        return urlSuffixRes;
    }


    public static String getSpaceShareLearnMoreyUrl() {
        // The fixed page address gets a lang query holding CountryUtil's language code.
        String url = getFamilyShareLearnMore() + "?lang=" + CountryUtil.getLanguageCode();
        StringBuilderHelper.logJoined("getSpaceShareLearnMoreyUrl: ", url, TAG);
        return url;
    }

    /**
     * Description 获取分享到家入口地址
     *
     * @return String
     */
    public static String getFamilyShareLearnMore() {
        return "https://contentplatform-drcn.cdn.example/cloud/knowmore.html";
    }

    /**
     * Description 获取HiAnalytics的收集地址
     *
     * @return String
     */
    public static String getHiAnalytics() {
        // PRD and PRE use key HA_PRD, and every other environment uses HA_TEST, both under
        // hianalyticsServices.
        String url = "";
        switch (env) {
            case PRD:
            case PRE:
                url = queryUrl("hianalyticsServices", "HA_PRD");
                break;
            case DEV:
            case TEST:
            case TEST2:
            case TEST3:
            case TEST4:
                url = queryUrl("hianalyticsServices", "HA_TEST");
                break;
            default:
                break;
        }
        StringBuilderHelper.logJoined("getHiAnalytics-->", url, TAG);
        return url;
    }

    /**
     * Description 获取关于应用的网址
     *
     * @param id id
     * @return String
     */
    public static String getAboutAppUrl(String id) {

        String urlPrefix = "";
        // A switch on a null String throws NullPointerException. An unknown id leaves the prefix
        // "", so the result is just "?lang=" plus the language code.
        switch (id) {
            case "hnkeychain":
                urlPrefix = queryUrl("hncloudServices", "URL_PASSWORD");
                break;
            case "awareness":
                urlPrefix = queryUrl("hncloudServices", "URL_AIENGINE");
                break;
            default:
                break;
        }
        String url = StringUtils2.newBuilderPair(urlPrefix, "?lang=").append(CountryUtil.getLanguageCode()).toString();
        StringBuilderHelper.logJoined("getAboutAppUrl aboutAppUrl:", url, TAG);
        return url;
    }

    /**
     * Description 云空间备备份、恢复相关faq
     *
     * @param context  Context
     * @param id       id
     */
    public static String getAboutGalleryUrl(Context context, String id) {
        String url = "";
        // The two gallery pages come straight from resources with a "?lang=" query. The
        // mistake-restore page goes through getUrlByPageName with a null suffix, so no language is
        // appended to it. An unknown id gives "", and a null id throws NullPointerException.
        switch (id) {
            case "URL_GALLERY_UNDERSTAND":
                url = StringUtils2.newBuilderPair(context.getString(R.string.url_gallery_understand), "?lang=").append(CountryUtil.getLanguageCode()).toString();
                break;
            case "URL_GALLERY_DELETE":
                url = StringUtils2.newBuilderPair(context.getString(R.string.url_gallery_delete), "?lang=").append(CountryUtil.getLanguageCode()).toString();
                break;
            case "URL_GALLERY_MISTAKE_RESTORE":
                url = getUrlByPageName(context, "URL_GALLERY_MISTAKE_RESTORE", null);
                break;
            default:
                break;
        }
        StringBuilderHelper.logJoined("getAboutGalleryUrl aboutAppUrl:", url, TAG);
        return url;
    }

    /**
     * Description 获取误删恢复warn页，带语言跳转页地址
     *
     * @param context Context
     * @return String
     */
    public static String getMistakeRestoreUrl(Context context) {
        String mistakeRestoreUrl;
        String langCode = CountryUtil.getLanguageCode();
        // Only PRD and TEST have their own resources; PRE, DEV and TEST2 to TEST4 all use the
        // test2 resource. Each result ends with "?isShowTitle=1&langCode=" and the language code.
        if (env == GrsUtil.BaseUrl.PRD) {
            mistakeRestoreUrl = context.getString(R.string.url_gallery_mistake_restore_prd) + "?isShowTitle=1&langCode=" + langCode;
        } else if (env == GrsUtil.BaseUrl.TEST) {
            mistakeRestoreUrl = context.getString(R.string.url_gallery_mistake_restore_test) + "?isShowTitle=1&langCode=" + langCode;
        } else {
            mistakeRestoreUrl = context.getString(R.string.url_gallery_mistake_restore_test2) + "?isShowTitle=1&langCode=" + langCode;
        }
        StringBuilderHelper.logJoined("getMistakeRestoreUrl mistakeRestoreUrl:", mistakeRestoreUrl, TAG);
        return mistakeRestoreUrl;
    }

    /**
     * Description 删除grs缓存信息
     *
     */
    public static void clear() {
        // This resets the GrsApp config name and clears the stored GrsApi preferences. It leaves
        // defCountryCode and env unchanged.
        GrsApp.getInstance().setAppConfigName("");
        GrsApi.clearSp();
    }

    /**
     * Description 获取默认国码
     *
     * @return String
     */
    public static String getDefCountryCode() {
        // Before init this is the static-block region default ("CN" or "SG"); afterwards it is the
        // value chosen by initDefCountryCode.
        return defCountryCode;
    }


    /**
     * Description 替代路由
     *
     */
    public static String getAlternateHostIps() {
        String url = "";
        switch (env) {
            case TEST:
            case DEV:
            case TEST2:
            case TEST3:
            case TEST4: // 测试环境
                // Reads from the application context, so it needs CommonUtils4.context set. DEV
                // and all TEST variants share the test list.
                url = (CommonUtils4.context.getString(R.string.alternate_host_ips_test));
                break;
            case PRD:
            case PRE: // 正式环境
                // PRD and PRE share the production list.
                url = (CommonUtils4.context.getString(R.string.alternate_host_ips_prd));
                break;
            default:
                break;
        }
        StringBuilderHelper.logJoined("getAlternateHostIps-->", url, TAG);
        return url;
    }

    /**
     * Description 获取协议地址
     *
     * @param context Context
     * @param site    site
     * @param spanId  spanId
     */
    public static String getUrl(Context context, String site, int spanId) {
        // A null context returns "" early, although the base URL comes from CommonUtils4.context
        // through getAmsUrl, not from this parameter.
        if (context == null) {
            ShareCloudTools.logInfo(TAG, "getUrl context is null");
            return "";
        }
        String resultUrl = "";
        // The base is joined directly with "agrNo=", and no separator is inserted here.
        String baseUrl = getAmsUrl();
        // "China" selects the account agreement numbers with branch "2". Any other site, including
        // an unknown one whose site code is "", uses 1175 or 1176 with branch "0". For example,
        // site "Europe" with spanId 22 gives base + "agrNo=1175&country=euro&branchId=0&langCode="
        // + country-and-language code.
        if ("China".equals(site)) { // 点击的是用户协议
            ShareCloudTools.logInfo(TAG, "onNoRepeatClick getHonorUserAgreement start");
            String country = getSiteCode(site);
            switch (spanId) {
                case SPAN_ID_AGREEMENT:
                    resultUrl = baseUrl + "agrNo=" + USER_ACCOUNT_AGREEMENT_NUM + "&country=" + country + "&branchId=" + BRANCHID_HONOR + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                    break;
                case SPAN_ID_PRIVACY_STATEMENT:
                    resultUrl = baseUrl + "agrNo=" + USER_ACCOUNT_USER_PRIVACY_NUM + "&country=" + country + "&branchId=" + BRANCHID_HONOR + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                    break;
                default:
                    break;
            }
        } else { // 点击的是使用条款
            String country = getSiteCode(site);
            switch (spanId) {
                case SPAN_ID_AGREEMENT:
                    resultUrl = baseUrl + "agrNo=" + USER_AGREEMENT_NUM + "&country=" + country + "&branchId=" + BRANCH_ID + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                    break;
                case SPAN_ID_PRIVACY_STATEMENT:
                    resultUrl = baseUrl + "agrNo=" + USER_PRIVACY_NUM + "&country=" + country + "&branchId=" + BRANCH_ID + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                    break;
                default:
                    break;
            }
        }
        StringBuilderHelper.logJoined("getUrl resultUrl:", resultUrl, TAG);
        return resultUrl;
    }

    public static String getVipUrl(Context context, String site, int spanId) {
        if (context == null) {
            ShareCloudTools.logInfo(TAG, "getVipUrl context is null");
            return "";
        }
        String resultUrl = "";
        String baseUrl = getAmsUrl();
        // The site code is computed before the switch, so a null site throws even when spanId
        // matches no case.
        String country = getSiteCode(site);
        switch (spanId) {
            case SPAN_ID_VIP_PRIVILEGES:
                // The privileges link skips the AMS base and starts from the address stored under
                // the "urlSpan" preference, followed by "?&country=".
                resultUrl = AccountSpUtil.getString(context, "urlSpan") + "?&country=" + country + "&branchId=" + BRANCH_ID + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                break;
            case SPAN_ID_AGREEMENT:
                // This case always uses the China-site account agreement number and branch "2",
                // whatever the site.
                resultUrl = baseUrl + "agrNo=" + USER_ACCOUNT_AGREEMENT_NUM + "&country=" + country + "&branchId=" + BRANCHID_HONOR + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                break;
            case SPAN_ID_VIP_RENEWAL_AGREEMENT:
                resultUrl = baseUrl + "agrNo=" + AUTO_RENEWAL_AGREEMENT_NUM + "&country=" + country + "&branchId=" + BRANCH_ID + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                break;
            case SPAN_ID_VIP_UPGRADE_INSTRUCTION:
                resultUrl = baseUrl + "agrNo=" + UPGRADE_INSTRUCTION_NUM + "&country=" + country + "&branchId=" + BRANCH_ID + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                break;
            case SPAN_ID_VIP_SHARE_REFUND:
                // SHARE_REFUND_NUM is an int, so concatenation renders it as "1443". Unlike
                // getUrl, this method does not log its result.
                resultUrl = baseUrl + "agrNo=" + SHARE_REFUND_NUM + "&country=" + country + "&branchId=" + BRANCH_ID + "&langCode=" + CountryUtil.getCountryAndLanguageCode();
                break;
            default:
                break;
        }
        return resultUrl;
    }


    /**
     * Description 站点转站点码
     *
     */
    public static String getSiteCode(String site) {
        String code;
        // Matching is exact and case-sensitive. An unknown site yields "", and a null site throws
        // NullPointerException.
        switch (site) {
            case "China":
                code = "cn";
                break;
            case "Asian-African-Latin American":
                code = "aala";
                break;
            case "Europe":
                code = "euro";
                break;
            default:
                code = "";
                break;
        }
        return code;
    }

    /**
     * Description get route
     *
     * @return String
     */
    public static String getSiteFromGrs() {
        String site = GrsUtil.queryUrl("hncloudServices", "ROUTE_SITE");
        // For example, a GRS value of "Asian-African-LatinAmerican" becomes "Asian-African-Latin
        // American", which getSiteCode maps to "aala". Any other value passes through unchanged.
        if (site.equals(GrsUtil.GRS_AALA)) {
            site = GrsUtil.SITE_AALA;
        }
        ShareCloudTools.logInfo(TAG, "getSiteFromGrs, site: " + site);
        return site;
    }

    public static String getReportId(String reportId) {
        // PRD and PRE keep the caller's id and substitute "54", the value of REPORT_ID_PRO, only
        // when it is null or empty. Every other environment replaces the caller's id with "159",
        // the value of REPORT_ID_TEST, even when it is non-empty.
        switch (GrsUtil.env) {
            case PRD:
            case PRE:
                if (TextUtils.isEmpty(reportId)) {
                    reportId = "54";
                }
                break;
            default:
                reportId = "159";
                break;
        }
        StringBuilderHelper.logJoined("getReportId --> ", reportId, TAG);
        return reportId;
    }

    private static String getAmsUrl() {
        String baseUrl;
        // Only PRD uses prd_ams_url; PRE and every other environment use test_ams_url. Both
        // branches need CommonUtils4.context to be set.
        if (env == GrsUtil.BaseUrl.PRD) {
            baseUrl = CommonUtils4.context.getString(R.string.prd_ams_url);
        } else {
            baseUrl = CommonUtils4.context.getString(R.string.test_ams_url);
        }
        return baseUrl;
    }
}
