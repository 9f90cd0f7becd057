package unnamed;

import android.content.pm.PackageInstaller;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Receives one install result (message 1, obj the status code) from LocalInstallReceiver. */
public final class InstallResultHandler extends Handler {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile int status = PackageInstaller.STATUS_FAILURE;

    public InstallResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            status = (Integer) msg.obj;
            done.countDown();
        }
    }

    /** The status, or STATUS_FAILURE when none came within timeoutMillis. */
    public int await(long timeoutMillis) throws InterruptedException {
        done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        return status;
    }
}
