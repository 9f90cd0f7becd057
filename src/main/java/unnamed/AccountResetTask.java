package unnamed;

/** Drops the cached RetrofitServiceHolder so the next call builds it against the current base URL. */
public final class AccountResetTask implements Runnable {
    @Override
    public final void run() {
        ShareCloudTools.logInfo("AccountResetTask", "run httpServiceReset");
        RetrofitServiceHolder.instance = null;
    }
}
