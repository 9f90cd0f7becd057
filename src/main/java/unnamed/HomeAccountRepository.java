/*
 * Publishes the signed-in user's name and avatar header, read from preferences, as a state flow.
 * The static initializer asks AccountUtil for the account preference file name stored under
 * accountSpName, opens that file, and listens both to it and to the application_info file. A new
 * file name moves the listener to the new file, while changes to user_name or user_header rebuild
 * the flow value. Login success and failure codes arriving through onAdded and onRemoved are only
 * logged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hihonor.android.support.SupportSDK;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HomeAccountRepository extends TrimMemoryHandler implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final HomeAccountRepository INSTANCE = new HomeAccountRepository();
    /**
     * Starts with an empty header and name until updateAccountInfoFlow runs; accountState below is
     * this same flow object under a second name.
     */
    public static final MutableStateFlow<AccountInfo> accountFlow = StateFlowKt.MutableStateFlow(new AccountInfo("", ""));
    public static final MutableStateFlow<AccountInfo> accountState = accountFlow;
    public static final Context appContext;
    public static String lastAccountSpName = null;
    /**
     * Always the file named by lastAccountSpName; the two are replaced together when the name
     * changes.
     */
    public static SharedPreferences accountSp = null;

    static {
        Context context = CommonUtils4.context;
        appContext = context;
        String s = AccountUtil.getString(context, "accountSpName");
        lastAccountSpName = s;
        accountSp = context.getSharedPreferences(s, 0);
        // Follow changes of the stored account preference file name
        context.getSharedPreferences("application_info", 0).registerOnSharedPreferenceChangeListener(INSTANCE);
        String name = lastAccountSpName;
        // With no file name the account file is not listened to, and the flow keeps its empty
        // initial value.
        if (name != null && name.length() != 0) {
            LogHelper.infoWithValue("init lastAccountSpName:", lastAccountSpName, "HomeAccountRepository");
            accountSp.registerOnSharedPreferenceChangeListener(INSTANCE);
            updateAccountInfoFlow();
        } else {
            ShareCloudTools.logWarningWithError(null, "HomeAccountRepository", "init lastAccountSpName is null");
        }
        SupportSDK.setNotifyRefreshToken(new DispatchingListener(INSTANCE, 3));
    }

    @Override
    public void onAdded(int i) {
        LogHelper.infoWithCode(i, "loginSuccess successCode:", "HomeAccountRepository");
    }

    @Override
    public void onRemoved(int i) {
        LogHelper.infoWithCode(i, "loginFailure errorCode:", "HomeAccountRepository");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if ("accountSpName".equals(str)) {
            String s = AccountUtil.getString(appContext, "accountSpName");
            LogHelper.infoWithValue("onSharedPreferenceChanged accountSpName:", s, "HomeAccountRepository");
            // Blank names and the name already in use are ignored, so repeated writes of the same
            // name do not register the listener twice.
            if (s != null && s.length() != 0 && !s.equals(lastAccountSpName)) {
                // Move the listener over to the new account preference file
                accountSp.unregisterOnSharedPreferenceChangeListener(this);
                lastAccountSpName = s;
                (accountSp = appContext.getSharedPreferences(s, 0)).registerOnSharedPreferenceChangeListener(this);
                return;
            }
            return;
        }
        // Keys from both listened files arrive here, and only these two profile keys trigger a
        // refresh.
        if ("user_header".equals(str) || "user_name".equals(str)) {
            ShareCloudTools.logInfo("HomeAccountRepository", "onSharedPreferenceChanged key:" + str);
            updateAccountInfoFlow();
        }
    }

    public static void updateAccountInfoFlow() {
        ShareCloudTools.logInfo("HomeAccountRepository", "updateAccountInfoFlow");
        String userName = AccountSpUtil.getString(appContext, "user_name");
        String userHeader = AccountSpUtil.getString(appContext, "user_header");
        // The data counts as valid when at least one of name or header is non-empty, but the flow
        // is updated either way.
        ShareCloudTools.logInfo("HomeAccountRepository", "loadSpAccount valid:" + (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userHeader)));
        // The constructor takes the header first and the name second.
        AccountInfo accountInfo = new AccountInfo(userHeader, userName);
        accountFlow.setValue(accountInfo);
    }
}
