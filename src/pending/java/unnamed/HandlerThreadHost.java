package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.HandlerThread;

import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

/**
 * Installs one apk as a child of a restore task and waits up to five minutes for the result. The
 * result is received on a thread of its own, with the given priority and daemon flag.
 */
public final class HandlerThreadHost extends AbstractWorkTask {
    public int priority;
    public boolean daemon;

    public HandlerThreadHost(AbstractCancellable parent) {
        super(parent);
    }

    /** Takes InstallAppParams and gives an ErrorResult whose code is the installer status. */
    @Override
    public Object doWork(Object obj) throws Exception {
        InstallAppParams params = (InstallAppParams) obj;
        HandlerThread thread = new HandlerThread(LocalInstaller.TAG, priority);
        thread.setDaemon(daemon);
        thread.start();
        InstallResultHandler handler = new InstallResultHandler(thread.getLooper());
        LocalInstallReceiver receiver = new LocalInstallReceiver(handler);
        Context context = params.context;
        context.registerReceiver(receiver, new IntentFilter(LocalInstaller.ACTION_RESULT), null, handler, Context.RECEIVER_NOT_EXPORTED);
        try {
            LocalInstaller.install(context, params.packageName, params.apkFullName);
            int status = handler.await(300000L);
            ErrorResult result = new ErrorResult();
            result.setResult(status, "install status " + status, status == PackageInstaller.STATUS_SUCCESS);
            return result;
        } finally {
            context.unregisterReceiver(receiver);
            thread.quitSafely();
        }
    }
}
