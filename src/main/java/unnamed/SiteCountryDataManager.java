/*
 * Resolves server domains for a numeric site id from a lazily loaded site list and writes them
 * into the cached account. refreshAccountInfo first fills siteList through innerInit when it is
 * empty, which starts a SiteInitRunnable thread and waits for it at most three seconds; it then
 * matches the site id, updates and re-saves the cached account, and returns the domain chosen by
 * type. getAccountServerDomainBySiteId asks for type 0 and turns the result into a full server
 * address. Fields are set up in getInstance rather than a constructor, so an instance built any
 * other way has a null siteList.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.honorid.core.data.SiteDefaultInfo;
import com.hihonor.cloudservice.honorid.core.data.SiteListInfo;
import com.hihonor.honorid.core.data.HonorAccount;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SiteCountryDataManager {
    public static SiteCountryDataManager instance;
    public ArrayList siteList;
    public SiteDefaultInfo defaultSite;

    /**
     * The static synchronized method and the inner block both lock the class object, so only the
     * first caller creates the instance with an empty list and a fresh default site.
     */
    public static synchronized SiteCountryDataManager getInstance() {
        SiteCountryDataManager siteCountryDataManager;
        synchronized (SiteCountryDataManager.class) {
            if (instance == null) {
                SiteCountryDataManager siteCountryDataManager2 = new SiteCountryDataManager();
                siteCountryDataManager2.siteList = new ArrayList();
                siteCountryDataManager2.defaultSite = new SiteDefaultInfo();
                instance = siteCountryDataManager2;
            }
            siteCountryDataManager = instance;
        }
        return siteCountryDataManager;
    }

    /**
     * Type 0 returns the as domain, 1 the cas domain, and any other value an empty string; type 2
     * additionally stamps the current time on the cached account.
     */
    public final String refreshAccountInfo(Context context, int siteId, int type) {
        CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "Start refresh accout info cache and file, siteID: " + siteId, true);
        String casDomain = "";
        String asDomain = "";
        synchronized (this) {
            if (this.siteList.isEmpty()) {
                CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "inner update.", true);
                // If the list is still empty after innerInit returns, no site below can match, and
                // the next call loads again.
                innerInit(context);
            }
        }
        // A non-positive id falls back to the id from CloudDriveUtils; only if that is also
        // non-positive are the default site's domains used.
        if (siteId <= 0) {
            siteId = CloudDriveUtils.getHonorAccountId(context);
        }
        if (siteId > 0) {
            ArrayList sites = this.siteList;
            int size = sites.size();
            // If no site matches, both domains stay empty and the cached account keeps its own
            // domains below.
            for (int index = 0; index < size; index++) {
                SiteListInfo siteListInfo = (SiteListInfo) sites.get(index);
                // Null entries are skipped and the first matching entry wins.
                if (siteListInfo != null && siteListInfo.c() == siteId) {
                    casDomain = siteListInfo.b();
                    asDomain = siteListInfo.a();
                    CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "asDomain From Global::= " + asDomain, false);
                    CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "casDomain From Global::= " + casDomain, false);
                    break;
                }
            }
        } else {
            CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "get serverDomainBySiteID default.", true);
            casDomain = this.defaultSite.b();
            asDomain = this.defaultSite.a();
            CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "asDomain From Default::= " + asDomain, false);
            CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "casDomain From Default::= " + casDomain, false);
        }
        HonorAccount account = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
        // When both were resolved, the domains above replace the cached account's, and the
        // account is then saved again through SDKAccountManager.
        if (account != null) {
            CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "No accout info from memcache and local file to refresh.", true);
            if (!TextUtils.isEmpty(casDomain) && !TextUtils.isEmpty(asDomain)) {
                account.e(casDomain);
                account.a(asDomain);
            }
            // Type 2 also records the refresh time, as a millisecond string, on the account.
            if (2 == type) {
                account.k(String.valueOf(System.currentTimeMillis()));
            }
            // The account is saved again even when no domains were replaced.
            SDKAccountManager.getInstance(context).addAccount(context, account);
        }
        if (type == 0) {
            return asDomain;
        }
        if (1 == type) {
            return casDomain;
        }
        return "";
    }

    public final synchronized void innerInit(Context context) {
        CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "start countDownLatch innerinit", true);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new SiteInitRunnable(this, context, countDownLatch)).start();
        boolean awaitValue = false;
        try {
            // await returns false on timeout; the value is only logged, and the method returns
            // either way.
            awaitValue = countDownLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "InterruptedException", true);
        }
        CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "end countDownLatch innerinit awaitValue:" + awaitValue, true);
    }

    public final String getAccountServerDomainBySiteId(Context context, int siteId) {
        CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "getASServerDomainBySiteID start", true);
        String refreshAccountInfo = refreshAccountInfo(context, siteId, 0);
        // An empty domain stays empty; a found one gains the https scheme in front and the
        // /AccountServer path after it.
        if (!TextUtils.isEmpty(refreshAccountInfo)) {
            refreshAccountInfo = CodeUtils.concat3("https://", refreshAccountInfo, "/AccountServer");
        }
        CloudAppUtils.logInfoIfEnabled("SiteCountryDataManager", "accountServerDomain::=" + refreshAccountInfo, false);
        return refreshAccountInfo;
    }
}
