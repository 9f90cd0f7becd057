package unnamed;

/** Drops the cached ApiClientHolder so the next call builds it against the current base URL. */
public final class CfsResetTask implements Runnable {
    @Override
    public final void run() {
        ShareCloudTools.logInfo("CfsResetTask", "run httpServiceReset");
        ApiClientHolder.instance = null;
    }
}
