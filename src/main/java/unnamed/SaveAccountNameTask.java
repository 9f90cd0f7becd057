/*
 * Saves the current account name to shared preferences in encrypted form when it differs from the
 * last saved name, holding the AccountSDKManager monitor for the whole check and write.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class SaveAccountNameTask extends FixedTask {
    final AccountLoginManager accountManager;

    public SaveAccountNameTask(AccountLoginManager manager) {
        this.accountManager = manager;
    }

    @Override
    public void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        AccountSDKManager accountSDKManager = AccountSDKManager.INSTANCE;
        // The read, compare and save all run under the singleton's monitor, so the account, saved
        // name and key are seen together.
        synchronized (accountSDKManager) {
            CloudAccount cloudAccount = accountSDKManager.account;
            if (cloudAccount != null && !TextUtils.isEmpty(cloudAccount.getAccountName())) {
                // An unchanged name is skipped, so repeated calls do not rewrite preferences.
                if (TextUtils.equals(accountSDKManager.savedAccountName, accountSDKManager.account.getAccountName())) {
                    ShareCloudTools.logWarning("AccountSDKManager", "account name is not change");
                } else {
                    ShareCloudTools.logInfo("AccountSDKManager", "saveAccountNameToSp");
                    try {
                        // The key is loaded on first need and cached on the manager for later
                        // saves.
                        if (accountSDKManager.encryptKey == null) {
                            accountSDKManager.encryptKey = AppUtils.getLocalEncryptKey(CommonUtils4.context);
                        }
                        Context context = CommonUtils4.context;
                        String accountName = accountSDKManager.account.getAccountName();
                        byte[] bArr = accountSDKManager.encryptKey;
                        // The account name is stored encrypted with the local key
                        if (!TextUtils.isEmpty(accountName)) {
                            byte[] aesGcmEncrypt = AppUtils.aesGcmEncrypt(accountName.getBytes("utf-8"), bArr);
                            // If encryption returns null, null is what gets stored under
                            // "accountName".
                            accountName = aesGcmEncrypt == null ? null : ActivityNavigator.encodeBase64(aesGcmEncrypt);
                        }
                        AccountLoginManager accountManager2 = AccountLoginState.manager;
                        AccountSpUtil.putString(context, "accountName", accountName);
                        // The saved name changes only after the write, so a failure leaves it as
                        // it was and the next call tries again.
                        accountSDKManager.savedAccountName = accountSDKManager.account.getAccountName();
                    } catch (Exception e) {
                        // Any exception from the UTF-8 conversion, key loading, encryption or
                        // write ends here; it is logged and the task returns normally.
                        ShareCloudTools.logErrorWithThrowable("AccountSDKManager", "saveAccountName fail e", e);
                    }
                }
            } else {
                ShareCloudTools.logWarning("AccountSDKManager", "account name is empty");
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
