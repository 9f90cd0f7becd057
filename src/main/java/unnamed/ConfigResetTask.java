package unnamed;

/** Drops the cached CommonServiceHolder so the next call builds it against the current base URL. */
public final class ConfigResetTask implements Runnable {
    @Override
    public final void run() {
        ShareCloudTools.logInfo("ConfigResetTask", "run httpServiceReset");
        CommonServiceHolder.instance = null;
    }
}
