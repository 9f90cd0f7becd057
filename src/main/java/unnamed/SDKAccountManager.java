/*
 * Singleton front for account storage. getInstance sets up analytics and runs the encrypt-version
 * migration once. getAccountsByName takes the account from RemoteConfigFetcher's memory cache or
 * falls back to CommonUtils2.readAccountsFromXml. addAccount puts a valid account in that same
 * cache and then writes it through an account write use case. Because both account methods share
 * the cache, an account added earlier can be found by name without reading storage again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.usecase.WriteHnAccountUseCase;

import java.util.ArrayList;
import java.util.Iterator;

public final class SDKAccountManager {
    public static SDKAccountManager instance;

    /**
     * A lazily created singleton guarded by the class lock. CloudAppUtils.initAnalytics and the
     * encrypt-version upgrade run only on the first call, with that call's context.
     */
    public static synchronized SDKAccountManager getInstance(Context context) {
        if (instance == null) {
            CloudAppUtils.initAnalytics(context);
            instance = new SDKAccountManager();
            upgradeEncryptVersion(context);
        }
        return instance;
    }

    /**
     * Reads the stored encrypt version under the VersionUpdateHelper class lock and runs the
     * upgraders when it is older than 3. It then saves 3, so a later call reads 3 and skips the
     * upgraders.
     */
    public static void upgradeEncryptVersion(Context context) {
        CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "init SDKAccountManager", true);
        ArrayList registeredUpgraders = VersionUpdateHelper.upgraders;
        synchronized (VersionUpdateHelper.class) {
            String storedVersion = IoHolder.getEncryptVersion(context);
            int version;
            // A missing or unparseable stored value becomes -1. For example, "2" parses to 2 and
            // runs the upgraders from 2, while "abc" logs an error and runs them from -1.
            if (!TextUtils.isEmpty(storedVersion)) {
                try {
                    version = Integer.parseInt(storedVersion);
                } catch (Exception e) {
                    CloudAppUtils.logError("VersionUpdateHelper", "parse encryptversion error:");
                    version = -1;
                }
            } else {
                version = -1;
            }
            // Versions below 3 are migrated by every registered upgrader
            if (version < 3) {
                ArrayList upgraders = VersionUpdateHelper.upgraders;
                int size = upgraders.size();
                int i = 0;
                while (i < size) {
                    Object upgrader = upgraders.get(i);
                    // Each upgrader receives the version read before migration, not the target 3.
                    i++;
                    ((VersionUpgrader) upgrader).upgrade(context, version);
                }
            }
            // 3 is saved even when no upgrader ran, and the same string is kept in
            // IoHolder.encryptVersion.
            IoHolder.saveSetting(context, "encryptversion", IoHolder.encryptVersion = String.valueOf(3));
        }
    }

    /**
     * Returns only accounts whose v() equals name. A null or empty name, or no accounts at all,
     * gives an empty list.
     */
    public final ArrayList getAccountsByName(Context context, String name) {
        ArrayList result = new ArrayList();
        ArrayList accounts = new ArrayList();
        HonorAccount accountFromCache = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
        if (accountFromCache == null) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "MemCache has no account,prase from file", true);
            // On a cache miss the accounts are read from storage, and the first one, if any, is
            // cached so the next call can skip the read.
            accounts = CommonUtils2.readAccountsFromXml(context);
            if (!accounts.isEmpty()) {
                RemoteConfigFetcher.getInstance(context).saveAccountToCache((HonorAccount) accounts.get(0));
            }
        } else {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "use memcache account", true);
            accounts.add(accountFromCache);
        }
        synchronized (accounts) {
            if (!TextUtils.isEmpty(name) && !accounts.isEmpty()) {
                Iterator it = accounts.iterator();
                while (it.hasNext()) {
                    HonorAccount honorAccount = (HonorAccount) it.next();
                    // Null entries are skipped rather than compared, and several accounts with the
                    // same name are all returned.
                    if (name != null && honorAccount != null && name.equals(honorAccount.v())) {
                        result.add(honorAccount);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false without touching the cache or storage when isAccountValid rejects the account.
     * Otherwise it returns true after handing off the write, so the return value does not report
     * how the write went.
     */
    public final boolean addAccount(Context context, HonorAccount honorAccount) {
        if (!ToastUtils2.isAccountValid(honorAccount)) {
            CloudAppUtils.logInfoIfEnabled("SDKAccountManager", "the account is invalid , cannot be added into file", true);
            return false;
        }
        // The cache is updated before the write task is started, so getAccountsByName finds the
        // new account through the cache right away.
        RemoteConfigFetcher.getInstance(context).saveAccountToCache(honorAccount);
        ArrayList arrayList = new ArrayList();
        arrayList.add(honorAccount);
        ButtonListener buttonListener = new ButtonListener(ThreadManager.getInstance(), 22);
        AccountWriteUseCase useCase = new AccountWriteUseCase();
        useCase.context = context;
        useCase.accounts = arrayList;
        // The use case gets the context and a one-element list with the account, and the request
        // values carry honorAccount.c().
        buttonListener.runTask(useCase, new WriteHnAccountUseCase.RequestValues(honorAccount.c()), null);
        return true;
    }
}
