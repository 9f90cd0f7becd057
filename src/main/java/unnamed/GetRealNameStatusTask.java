/*
 * Asks the account service over AIDL for the user's real-name status and passes the outcome to a
 * KvSqliteHandler. execute sends requestParam together with an IdCallbackStub built around this
 * task; onRealNameResult turns a returned code into either a success string or an ErrorStatus, and
 * onTimeout reports a timeout error through the same handler.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.concurrent.atomic.AtomicBoolean;

public class GetRealNameStatusTask extends BaseTask {
    private static final String CLASS_NAME = "GetRealNameStatusTask";
    private static final int REALNAME_INFO_DEBUG_CODE = 56;
    protected Bundle bundle;
    protected Context context;
    protected String requestParam;
    protected KvSqliteHandler resultCallback;

    public GetRealNameStatusTask(Context context, String str, KvSqliteHandler realNameCallback) {
        super(context);
        this.context = context;
        this.requestParam = str;
        this.resultCallback = realNameCallback;
        if (this.bundle != null) {
            this.bundle.getString("bundle_key_transid", "");
        }
    }

    public static AtomicBoolean getFinishedFlag(GetRealNameStatusTask task) {
        return task.finished;
    }

    private ServiceCallback createResultCallback() {
        return new IdCallbackStub(this, 2);
    }

    @Override
    public void execute() {
        String str = CLASS_NAME;
        CloudAppUtils.logInfoIfEnabled(str, "GetRealNameStatusTask execute", true);
        AccountAidlClientManager realNameAidlClientManager = AccountAidlClientManager.getInstance(this.context);
        // Without a client manager the request is not sent and the handler hears nothing from this
        // call.
        if (realNameAidlClientManager == null) {
            CloudAppUtils.logError(str, "aidlClientManager is null");
            return;
        }
        try {
            realNameAidlClientManager.accountAidlService.getRealNameStatus(this.requestParam, createResultCallback());
        } catch (RemoteException unused) {
            CloudAppUtils.logInfoIfEnabled(CLASS_NAME, "GetRealNameStatus remote exception", true);
        }
    }

    @Override
    public void onTimeout(ErrorStatus errorStatus) {
        // A null status is replaced with code 39, so the handler always receives an ErrorStatus
        // here.
        if (errorStatus == null) {
            errorStatus = new ErrorStatus(39, "get real name timeout. retry again");
        }
        CloudAppUtils.logInfoIfEnabled(CLASS_NAME, "get real name timeout. retry again", true);
        this.resultCallback.onRealNameError(errorStatus);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void onRealNameResult(int i, String str) {
        String str2 = CLASS_NAME;
        // Code 19 means success; 0 maps to error 31 for a missing login, 1 to 29 for a bad
        // signature, 16 to 56 carrying the server's message, and any other code to 12.
        if (i != 19) {
            if (i == 0) {
                this.resultCallback.onRealNameError(new ErrorStatus(31, "Account hasnot login"));
                return;
            }
            if (i == 1) {
                this.resultCallback.onRealNameError(new ErrorStatus(29, "Signature invalid"));
                return;
            } else if (i != 16) {
                this.resultCallback.onRealNameError(new ErrorStatus(12, "params error"));
                return;
            } else {
                CloudAppUtils.logInfoIfEnabled(str2, "access server return error, retCode:" + i, true);
                this.resultCallback.onRealNameError(new ErrorStatus(REALNAME_INFO_DEBUG_CODE, str));
                return;
            }
        }
        KvSqliteHandler callback = this.resultCallback;
        ShareCloudTools.logInfo("AccountSDKManager", "getRealNameStatus onFinish result:" + str);
        ((DispatchConsumer) callback.target).accept(str);
    }
}
