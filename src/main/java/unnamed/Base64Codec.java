package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.hihonor.hncloud.base.R;

/** Loading dialog of the start screen. */
public final class Base64Codec {
    /** Shows the plain loading dialog on activity, which a touch outside does not close. */
    public static AlertDialog showLoadingDialog(Activity activity) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.contentView = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        dialogHelper.outsideTouchEnabled = false;
        return dialogHelper.showDialog(activity, 33947691);
    }

    /** H5 container analytics: its collector and the host package name. */
    public static AnalyticsHelper store;
    public static String packageName;

    /** Sign-in through the account app: a LoginTask queued on its client; the result goes to callback. */
    public static void loginWithApk(AccountChangeCallback callback, Context context, Bundle bundle, String packageName, String transId) {
        CloudAppUtils.logInfoIfEnabled("APKCloudAccountImpl", "loginWithApk", true);
        bundle.putString("bundle_key_transid", transId);
        AccountAidlClientManager.getInstance(context).addTask(new LoginTask(context, packageName, bundle, callback));
    }
}
