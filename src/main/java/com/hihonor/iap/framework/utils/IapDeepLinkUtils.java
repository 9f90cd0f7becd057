/*
 * Opens deep links in other apps and classifies failed links by URI scheme. deeplinkOpen validates
 * its input and builds a VIEW intent. It then asks canOpenIntent whether any activity accepts that
 * intent as a browsable launch, and only then starts it. parseErrorMessage maps a link's scheme to
 * an Error value for the caller to report.
 */
package com.hihonor.iap.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;


public class IapDeepLinkUtils {

    /**
     * One value for each scheme that parseErrorMessage recognizes, plus a catch-all.
     */
    public enum Error {
        APP_MARKET_FAILED,
        GAME_CENTER_FAILED,
        HONOR_THEME_FAILED,
        OTHER_APP_FAILED
    }

    public static boolean canOpenIntent(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("checkIntent uri ");
        sb.append(str);
        IapLogUtils.printlnDebug("IapDeepLinkUtils", sb.toString());
        try {
            Intent parseUri = Intent.parseUri(str, 0);
            // Adding the browsable category and clearing the component and selector means
            // resolution goes only through intent filters that accept browsable launches. Any
            // explicit target or selector in the URI is not used for matching.
            parseUri.addCategory("android.intent.category.BROWSABLE");
            parseUri.setComponent(null);
            parseUri.setSelector(null);
            for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(parseUri, 0)) {
                // The first match with activity info is enough; an empty result list or a parse
                // error gives false.
                if (resolveInfo.activityInfo != null) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("checkIntent find component ");
                    sb2.append(resolveInfo.activityInfo.packageName);
                    sb2.append(",");
                    sb2.append(resolveInfo.activityInfo.targetActivity);
                    IapLogUtils.printlnInfo("IapDeepLinkUtils", sb2.toString());
                    return true;
                }
            }
        } catch (Exception e) {
            StringBuilder sb3 = new StringBuilder("checkIntent error = ");
            sb3.append(e.getMessage());
            IapLogUtils.printlnError("IapDeepLinkUtils", sb3.toString());
        }
        return false;
    }

    public static boolean deeplinkOpen(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(context);
        sb.append(", deepLinkUrl = ");
        sb.append(str);
        IapLogUtils.printlnDebug("IapDeepLinkUtils", sb.toString());
        if (context == null) {
            IapLogUtils.printlnError("IapDeepLinkUtils", "deeplink error null context");
            return false;
        } else if (TextUtils.isEmpty(str)) {
            IapLogUtils.printlnError("IapDeepLinkUtils", "deeplink error empty deepLinkUrl");
            return false;
        } else {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                // The first flag is always set; the second is added only when the context is not
                // an Activity.
                intent.addFlags(67108864);
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                // The intent is serialized to an intent-scheme URI and parsed back inside
                // canOpenIntent, so the check resolves the same data as the launch.
                if (!canOpenIntent(context, intent.toUri(Intent.URI_INTENT_SCHEME))) {
                    IapLogUtils.printlnWarn("IapDeepLinkUtils", "deeplink checkIntentComponent result false");
                    return false;
                }
                // Any exception from startActivity is logged and reported as false.
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                StringBuilder sb2 = new StringBuilder("deeplinkOpen startActivity Exception: ");
                sb2.append(e.getMessage());
                IapLogUtils.printlnError("IapDeepLinkUtils", sb2.toString());
                return false;
            }
        }
    }

    public static Error parseErrorMessage(String str) {
        Uri parse = Uri.parse(str);
        if ("market".equals(parse.getScheme())) {
            return Error.APP_MARKET_FAILED;
        }
        return "gamecenter".equals(parse.getScheme()) ? Error.GAME_CENTER_FAILED : "hnt".equals(parse.getScheme()) ? Error.HONOR_THEME_FAILED : Error.OTHER_APP_FAILED;
    }
}
