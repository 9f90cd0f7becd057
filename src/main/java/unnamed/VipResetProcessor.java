package unnamed;

/**
 * Run on a service reset: the plans service is built again on its next use.
 */
public final class VipResetProcessor implements Runnable {
    @Override
    public void run() {
        ShareCloudTools.logInfo("VipResetProcessor", "run httpServiceReset");
        CloudGroupManager.reset();
    }
}
