package unnamed;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/**
 * Result of an account query or sign-in: the accounts found (with the index of the one to use) or
 * the error.
 */
public interface AccountChangeCallback {
    void onError(ErrorStatus errorStatus);

    void onAccountsAvailable(CloudAccount[] accounts, int index);
}
