/*
 * Chooses the host addresses kept in LiteUtil's static userId and serverUrl fields for a region
 * code, with a test path alongside the production one. configureHosts reads LiteUtil.language and
 * LiteUtil.sessionToken. Outside test mode, it calls the subclass's setRegion only when the
 * selected host is empty or the upper-cased language differs from the requested region. In test
 * mode, it builds a host from string resources and writes it straight into userId when isAuthHost
 * is true, or into serverUrl otherwise. A missing resource sends it back to the production check.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dorbebex.openSdk.R;

import java.util.Arrays;

public abstract class BaseHostConfigurator {
    public BaseHostConfigurator() {
    }

    /**
     * The mode argument is ignored, so this behaves the same as the no-argument constructor.
     */
    public BaseHostConfigurator(int mode) {
    }

    /**
     * Called with the requested region code whenever production hosts need changing.
     */
    public abstract void setRegion(String region);

    public void configureHosts(Context context, boolean isAuthHost, String newConfigType) {
        // Stays empty when language is empty, so any non-empty region then counts as a change.
        String web2Type = "";
        if (!TextUtils.isEmpty(LiteUtil.language)) {
            web2Type = LiteUtil.language.toUpperCase();
        }
        String userIdUrl;
        // isAuthHost picks which of the two static hosts is checked here and written below.
        if (isAuthHost) {
            userIdUrl = LiteUtil.userId;
        }
        else {
            userIdUrl = LiteUtil.serverUrl;
        }
        // "1" and "2" select a test environment
        boolean isSessionTokenTest = false;
        try {
            if ("1".equals(LiteUtil.sessionToken) || "2".equals(LiteUtil.sessionToken)) {
                isSessionTokenTest = true;
            }
        }
        catch (Exception e) {
        }
        if (!isSessionTokenTest) {
            // Example: language cn gives CN, so with a non-empty host and newConfigType CN
            // setRegion is skipped, while RU or an empty host calls it.
            if (TextUtils.isEmpty(userIdUrl) || !TextUtils.equals(web2Type, newConfigType)) {
                setRegion(newConfigType);
            }
            return;
        }
        try {
            // Token 2 always writes the default_per_test_host_drru resource, whatever region was
            // requested and even if the host is already set.
            if (TextUtils.equals("2", LiteUtil.sessionToken)) {
                String host = ResourceHelper.getString(context, "default_per_test_host_drru");
                if (isAuthHost) {
                    LiteUtil.userId = host;
                    return;
                } else {
                    LiteUtil.serverUrl = host;
                    return;
                }
            } else if (!TextUtils.isEmpty(userIdUrl) && TextUtils.equals(web2Type, newConfigType)) {
                return;
            } else {
                String testHost;
                String auth;
                // Example: token 1, region RU and isAuthHost true make userId the
                // default_test_host_auth resource formatted with drru. Codes found in the
                // comma-separated asian_domain or europe_domain strings get dra or dre, and
                // anything else falls back to drcn, as CN does.
                if (TextUtils.equals(newConfigType, "CN")) {
                    testHost = String.format(ResourceHelper.getString(context, "default_test_host"), "drcn");
                    auth = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "drcn");
                } else if (TextUtils.equals(newConfigType, "RU")) {
                    testHost = String.format(ResourceHelper.getString(context, "default_test_host"), "drru");
                    auth = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "drru");
                } else if (Arrays.asList(context.getString(R.string.asian_domain).split(",")).contains(newConfigType)) {
                    testHost = String.format(ResourceHelper.getString(context, "default_test_host"), "dra");
                    auth = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "dra");
                } else if (Arrays.asList(context.getString(R.string.europe_domain).split(",")).contains(newConfigType)) {
                    testHost = String.format(ResourceHelper.getString(context, "default_test_host"), "dre");
                    auth = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "dre");
                } else {
                    testHost = String.format(ResourceHelper.getString(context, "default_test_host"), "drcn");
                    auth = String.format(ResourceHelper.getString(context, "default_test_host_auth"), "drcn");
                }
                if (isAuthHost) {
                  LiteUtil.userId=auth;
                  return;
                } else {
                  LiteUtil.serverUrl=testHost;
                  return;
                }
            }
        } catch (Resources.NotFoundException e) {
            LogX.i("BaseConfiguration", "release aar is not test env,to set production environment !!!", true);
            if (TextUtils.isEmpty(userIdUrl) || !TextUtils.equals(web2Type, newConfigType)) {
                setRegion(newConfigType);
            }
        }
    }
}
