/*
 * Runs one sign-in request against the account service over AIDL and turns the answer into success
 * or an ErrorStatus. execute reports a start event and calls login with the callback from
 * createLoginCallback. onApkResult maps the service's result code, with its result bundle and
 * elapsed time, to onLoginSuccess or onError, and onTimeout reports code 39. Every outcome is
 * reported through MediaUris.reportEvent with this task's sign-in code, service type and
 * transaction id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginTask extends BaseTask {
    /**
     * Set when the object is built, not when execute runs, so the time between construction and
     * execute also counts toward the elapsed value in onTimeout.
     */
    private long startTime = System.currentTimeMillis();
    protected String serviceType;
    private int signInCode;
    protected Bundle signInParameterBundle;
    protected String transactId;

    public LoginTask(Context context, String str, Bundle bundle, AccountChangeCallback accountCallback) {
        super(context, accountCallback);
        // The "silentSignIn" flag picks which of two sign-in codes goes with every event of this
        // task; a missing flag counts as false. The bundle must not be null here.
        this.signInCode = bundle.getBoolean("silentSignIn", false) ? 907114521 : 907114505;
        this.serviceType = str;
        this.signInParameterBundle = bundle;
        // Empty string when the bundle has no "bundle_key_transid" entry.
        this.transactId = this.signInParameterBundle.getString("bundle_key_transid", "");
    }

    /**
     * These static accessors let code outside the class read the private start time and sign-in
     * code, and the inherited finished flag and context.
     */
    public static long getStartTime(LoginTask loginTask) {
        return loginTask.startTime;
    }

    public static AtomicBoolean getFinished(LoginTask loginTask) {
        return loginTask.finished;
    }

    public static Context getContext(LoginTask loginTask) {
        return loginTask.context;
    }

    public static int getSignInCode(LoginTask loginTask) {
        return loginTask.signInCode;
    }

    @Override
    public String toString() {
        return CodeUtils.appendTwo(new StringBuilder("LoginTask{mServiceType='"), this.serviceType, "'}");
    }

    /**
     * Reads a string with w(). If it is null, empty or the text "null" in any case, passes the
     * result of DeviceIdUtil.getImei with argument 0 to v(), using "" when that result is null.
     */
    private void ensureAccountName(HonorAccount honorAccount) {
        String w = honorAccount.w();
        if (!TextUtils.isEmpty(w) && !"null".equalsIgnoreCase(w)) {
            return;
        }
        w = DeviceIdUtil.getImei(this.context, 0);
        honorAccount.v(w == null ? "" : w);
    }

    private ServiceCallback createLoginCallback() {
        return new IdCallbackStub(this, 0);
    }

    @Override // unnamed.BaseTask
    public void execute() {
        CloudAppUtils.logInfoIfEnabled("LoginTask", "LoginTask execute", true);
        AccountAidlClientManager instance = AccountAidlClientManager.getInstance(this.context);
        // Without a client manager nothing is sent: an event with code 5000 is reported and the
        // method returns.
        if (instance == null) {
            CloudAppUtils.logError("LoginTask", "aidlClientManager is null");
            MediaUris.reportEvent(this.context, this.signInParameterBundle, this.signInCode, 5000, "aidlClientManager is null", this.serviceType, this.transactId, "api_ret");
            return;
        }
        try {
            // The 3000 start event goes out before the call, so it is reported even if the call
            // then throws.
            MediaUris.reportEvent(this.context, this.signInParameterBundle, this.signInCode, 3000, "call account apk login", this.serviceType, this.transactId, "start_hnid_apk");
            instance.accountAidlService.login(this.serviceType, this.signInParameterBundle, createLoginCallback());
        } catch (RemoteException unused) {
            // A RemoteException is only logged; no event is reported for it.
            CloudAppUtils.logInfoIfEnabled("LoginTask", "login remote exception", true);
        }
    }

    @Override // unnamed.BaseTask
    public void onTimeout(ErrorStatus errorStatus) {
        // A null status is replaced by code 39, so onError always receives a status.
        if (errorStatus == null) {
            errorStatus = new ErrorStatus(39, "login timeout. retry again");
        }
        CloudAppUtils.logInfoIfEnabled("LoginTask", "login timeout. retry again", true);
        onError(errorStatus);
        // Milliseconds since construction; they are passed with the bundle and message to
        // MultiTypeHelper.buildKey, whose result is the event text.
        long jCurrentTimeMillis = System.currentTimeMillis() - this.startTime;
        Context context = this.context;
        Bundle bundle = this.signInParameterBundle;
        int i = this.signInCode;
        MultiTypeHelper multiTypeHelper = MultiTypeHelper.getInstance();
        Bundle bundle2 = this.signInParameterBundle;
        multiTypeHelper.getClass();
        MediaUris.reportEvent(context, bundle, i, 39, MultiTypeHelper.buildKey(bundle2, "login timeout. retry again", jCurrentTimeMillis), this.serviceType, this.transactId, "api_ret");
    }

    @Override // unnamed.BaseTask
    public void onFinish() {
        super.onFinish();
    }

    public void onApkResult(int i, Bundle bundle, long j) {
        Context context = this.context;
        Bundle bundle2 = this.signInParameterBundle;
        int i2 = this.signInCode;
        MultiTypeHelper multiTypeHelper = MultiTypeHelper.getInstance();
        Bundle bundle3 = this.signInParameterBundle;
        multiTypeHelper.getClass();
        // Every result first reports a 4000 return event carrying the elapsed time j, before the
        // code is examined.
        MediaUris.reportEvent(context, bundle2, i2, 4000, MultiTypeHelper.buildKey(bundle3, "call account apk login return", j), this.serviceType, this.transactId, "ret_hnid_apk");
        String errMsg = "";
        // -1 is success. The account built from the result bundle is completed by
        // ensureAccountName and saved to the cache, and the cloud account list is loaded before
        // onLoginSuccess receives it with an index.
        if (i == -1) {
            HonorAccount honorAccountA = new HonorAccount().a(bundle);
            ensureAccountName(honorAccountA);
            RemoteConfigFetcher.getInstance(this.context).saveAccountToCache(honorAccountA);
            CloudAccount[] cloudAccountArrG = HonorAccountHelper.getCloudAccounts(this.context);
            // errMsg here holds the string from c(), not an error, and serves as the lookup key
            // for getAccountIndex; it stays empty when c() gives nothing.
            if (!TextUtils.isEmpty(honorAccountA.c())) {
                errMsg = honorAccountA.c();
            }
            CloudAppUtils.logInfoIfEnabled("LoginTask", "loginResult", true);
            onLoginSuccess(cloudAccountArrG, HonorAccountHelper.getAccountIndex(cloudAccountArrG, errMsg));
            // The account is added to SDKAccountManager only after onLoginSuccess has run, and the
            // 200 event is reported last.
            SDKAccountManager.getInstance(this.context).addAccount(this.context, honorAccountA);
            Context context2 = this.context;
            Bundle bundle4 = this.signInParameterBundle;
            int i3 = this.signInCode;
            MultiTypeHelper multiTypeHelper2 = MultiTypeHelper.getInstance();
            Bundle bundle5 = this.signInParameterBundle;
            multiTypeHelper2.getClass();
            MediaUris.reportEvent(context2, bundle4, i3, 200, MultiTypeHelper.buildKey(bundle5, "ret onLogin", j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        // Codes map as follows: 0 to 31, 1 to 29, 2 to 30, 15 to 55, 17 to 57, and 18 to status 5
        // with event code -1. Any code not listed, such as 3, falls through to 58.
        if (i == 0) {
            onError(new ErrorStatus(31, "Account hasnot login"));
            Context context3 = this.context;
            Bundle bundle6 = this.signInParameterBundle;
            int i4 = this.signInCode;
            MultiTypeHelper multiTypeHelper3 = MultiTypeHelper.getInstance();
            Bundle bundle7 = this.signInParameterBundle;
            multiTypeHelper3.getClass();
            MediaUris.reportEvent(context3, bundle6, i4, 31, MultiTypeHelper.buildKey(bundle7, "Account hasnot login", j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        if (i == 1) {
            onError(new ErrorStatus(29, "Signature invalid"));
            Context context4 = this.context;
            Bundle bundle8 = this.signInParameterBundle;
            int i5 = this.signInCode;
            MultiTypeHelper multiTypeHelper4 = MultiTypeHelper.getInstance();
            Bundle bundle9 = this.signInParameterBundle;
            multiTypeHelper4.getClass();
            MediaUris.reportEvent(context4, bundle8, i5, 29, MultiTypeHelper.buildKey(bundle9, "Signature invalid", j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        if (i == 2) {
            onError(new ErrorStatus(30, "serviceToken invalid"));
            Context context5 = this.context;
            Bundle bundle10 = this.signInParameterBundle;
            int i6 = this.signInCode;
            MultiTypeHelper multiTypeHelper5 = MultiTypeHelper.getInstance();
            Bundle bundle11 = this.signInParameterBundle;
            multiTypeHelper5.getClass();
            MediaUris.reportEvent(context5, bundle10, i6, 30, MultiTypeHelper.buildKey(bundle11, "serviceToken invalid", j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        if (i == 15) {
            onError(new ErrorStatus(55, "scopes not authorize"));
            Context context7 = this.context;
            Bundle bundle14 = this.signInParameterBundle;
            int i8 = this.signInCode;
            MultiTypeHelper multiTypeHelper7 = MultiTypeHelper.getInstance();
            Bundle bundle15 = this.signInParameterBundle;
            multiTypeHelper7.getClass();
            MediaUris.reportEvent(context7, bundle14, i8, 55, MultiTypeHelper.buildKey(bundle15, "scopes not authorize", j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        if (i == 16) {
            // Without a bundle the error code is 56 and the message stays empty; a bundle that
            // lacks "errMsg" gives the message "access server return error".
            int i9 = 56;
            if (bundle != null) {
                i9 = bundle.getInt("errCode", 56);
                errMsg = bundle.getString("errMsg", "access server return error");
            }
            CloudAppUtils.logError("LoginTask", "loginResult : errCode = " + i9 + " errMsg = " + errMsg);
            // Server code 1101 becomes status 67 and 1202 becomes 68; other codes pass through
            // unchanged. Example: errCode 1101 with message "x" calls onError(67, "x"), while the
            // event still reports 56.
            if (1101 == i9) {
                onError(new ErrorStatus(67, errMsg));
            } else if (1202 == i9) {
                onError(new ErrorStatus(68, errMsg));
            } else {
                onError(new ErrorStatus(i9, errMsg));
            }
            Context context8 = this.context;
            Bundle bundle16 = this.signInParameterBundle;
            int i10 = this.signInCode;
            MultiTypeHelper multiTypeHelper8 = MultiTypeHelper.getInstance();
            String errorText = StringBuilderHelper.concat("access server return error \uff1a ", errMsg);
            Bundle bundle17 = this.signInParameterBundle;
            multiTypeHelper8.getClass();
            MediaUris.reportEvent(context8, bundle16, i10, 56, MultiTypeHelper.buildKey(bundle17, errorText, j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        if (i == 17) {
            onError(new ErrorStatus(57, "Mcp check fail"));
            Context context9 = this.context;
            Bundle bundle18 = this.signInParameterBundle;
            int i11 = this.signInCode;
            MultiTypeHelper multiTypeHelper9 = MultiTypeHelper.getInstance();
            Bundle bundle19 = this.signInParameterBundle;
            multiTypeHelper9.getClass();
            MediaUris.reportEvent(context9, bundle18, i11, 57, MultiTypeHelper.buildKey(bundle19, "mcp check fail", j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        if (i == 18) {
            // Here the status code 5 and the reported event code -1 differ.
            onError(new ErrorStatus(5, "network unaviable"));
            Context context10 = this.context;
            Bundle bundle20 = this.signInParameterBundle;
            int i12 = this.signInCode;
            MultiTypeHelper multiTypeHelper10 = MultiTypeHelper.getInstance();
            Bundle bundle21 = this.signInParameterBundle;
            multiTypeHelper10.getClass();
            MediaUris.reportEvent(context10, bundle20, i12, -1, MultiTypeHelper.buildKey(bundle21, "network unaviable", j), this.serviceType, this.transactId, "ret_hnid_apk");
            return;
        }
        // Any other code, including 3 to 14, reaches this default and reports 58.
        onError(ExceptionLogger.createErrorStatus("LoginTask", 58, "DONT KNOW RET_CODE:", true, "Other errors"));
        Context context11 = this.context;
        Bundle bundle22 = this.signInParameterBundle;
        int i13 = this.signInCode;
        MultiTypeHelper multiTypeHelper11 = MultiTypeHelper.getInstance();
        Bundle bundle23 = this.signInParameterBundle;
        multiTypeHelper11.getClass();
        MediaUris.reportEvent(context11, bundle22, i13, 58, MultiTypeHelper.buildKey(bundle23, "DONT KNOW RET_CODE", j), this.serviceType, this.transactId, "ret_hnid_apk");
    }
}
