package unnamed;

/** Roles AccountManagerImpl answers besides its others: a failed login (error code) and the CTR-DRBG it builds. */
public interface ManagerCallback {
    void onFailed(int errorCode);

    String getAlgorithm();

    BitGenerator initialize(EntropyProvider entropyProvider);
}
