/*
 * Decides whether a link of a given type may be opened, by comparing it with three fixed lists
 * that the static initializer fills once. Web types accept any non-empty URL. The deeplink type
 * needs a URL that starts with a configured prefix and carries an allowed routerPath query value.
 * The app type needs an exact entry in the page path list, and any other type, including null, is
 * refused.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hncloud.card.R;

import java.util.ArrayList;

public abstract class DeepLinkChecker {
    public static final ArrayList webHosts = new ArrayList();
    public static final ArrayList appPaths = new ArrayList();
    public static final ArrayList routerPaths = new ArrayList();

    static {
        appPaths.add("/home/HnCloudMainActivity");
        appPaths.add("/backup/BackupRecordHomeActivity");
        appPaths.add("/vip/UpgradeCloudStorageActivity");
        appPaths.add("/space/ManageCloudDataActivity");
        appPaths.add("/vip/GuideUpgradeActivity");
        webHosts.add("webView");
        webHosts.add("marketingWebView");
        webHosts.add("browser");
        routerPaths.add("vipmain");
        routerPaths.add("coupon");
        routerPaths.add("freePurchase");
        routerPaths.add("web");
        routerPaths.add("redemption");
        routerPaths.add("renewalManagement");
        routerPaths.add("spaceshare");
        routerPaths.add("marketingWebview");
        routerPaths.add("activities");
        routerPaths.add("freeActivities");
        routerPaths.add("discountActivities");
        routerPaths.add("couponCenter");
        routerPaths.add("manageCloudData");
        routerPaths.add("activitiesPush");
        routerPaths.add("switchgallery");
        routerPaths.add("increaseentry");
        routerPaths.add("hnmain");
        routerPaths.add("drivemain");
    }

    /**
     * Example: type deeplink with a URL that begins with the prefix and has routerPath=coupon
     * returns true. The same URL with routerPath=settings returns false, and so does one with no
     * routerPath, where the lookup yields null.
     */
    public static boolean isWhitelisted(String url, String type) {
        if (webHosts.contains(type)) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            return true;
        } else if (TextUtils.equals(type, "deeplink")) {
            if (!TextUtils.isEmpty(url)) {
                Uri parse = Uri.parse(url);
                // The prefix is a string resource read through a shared static context, which must
                // already be set; the match is case-sensitive.
                if (url.startsWith(CommonUtils4.context.getString(R.string.deeplink_url))) {
                    String queryParameter = parse.getQueryParameter("routerPath");
                    if (!routerPaths.contains(queryParameter)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return false;
        } else if (!TextUtils.equals(type, "app")) {
            return false;
        } else {
            // App paths match only as whole strings, so any query or trailing slash makes the path
            // fail.
            if (!appPaths.contains(url)) {
                return false;
            }
            return true;
        }
    }
}
