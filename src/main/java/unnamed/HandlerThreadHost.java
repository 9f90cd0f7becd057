/*
 * Installs one apk in doWork. It starts a handler thread, registers a non-exported receiver for
 * the result action on it, streams the apk into a new full-install session, and commits with a
 * broadcast PendingIntent back to this app. It then polls every 100 ms until finished becomes true
 * and turns result into an ErrorResult. The finally block unregisters the receiver and quits the
 * thread on success, on exception and on cancellation alike.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.HandlerThread;

import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs one apk through a PackageInstaller session as a child of a restore task. The result
 * broadcast reaches a ThreadHandler on a thread of its own (given priority and daemon flag); with
 * none in five minutes the result is -44.
 */
public final class HandlerThreadHost extends AbstractWorkTask {
    public static final String TAG = "LocalInstaller";
    public static final String ACTION_RESULT = "com.hihonor.hnCloud.ACTION_APP_INSTALL_RESULT";
    public int priority;
    public boolean daemon;
    /**
     * Volatile so the polling loop in doWork sees values written on another thread.
     */
    public volatile int result;
    public volatile boolean finished;

    public HandlerThreadHost(AbstractCancellable parent) {
        super(parent);
    }

    /** Takes InstallAppParams and gives an ErrorResult whose code is the installer status. */
    @Override
    public Object doWork(Object obj) throws Exception {
        InstallAppParams params = (InstallAppParams) obj;
        Context context = params.context;
        // priority and daemon must be set before doWork runs, since the thread is created here
        // with them.
        HandlerThread thread = new HandlerThread(TAG, priority);
        thread.setDaemon(daemon);
        thread.start();
        ThreadHandler handler = new ThreadHandler(this, thread.getLooper());
        LocalInstallReceiver receiver = new LocalInstallReceiver(handler);
        // Passing the handler makes onReceive run on the handler thread rather than the main
        // thread.
        context.registerReceiver(receiver, new IntentFilter(ACTION_RESULT), null, handler, Context.RECEIVER_NOT_EXPORTED);
        try {
            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            sessionParams.setAppPackageName(params.packageName);
            // The session id also serves as the PendingIntent request code, so each session gets
            // its own pending intent.
            int sessionId = installer.createSession(sessionParams);
            File apk = new File(params.apkFullName);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(apk); OutputStream out = session.openWrite("base.apk", 0, apk.length())) {
                    byte[] buffer = new byte[65536];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    // fsync forces the written bytes to storage before the session is committed.
                    session.fsync(out);
                }
                Intent intent = new Intent(ACTION_RESULT).setPackage(context.getPackageName());
                // setPackage keeps the broadcast inside this app; FLAG_MUTABLE lets the installer
                // add its status extras to the intent.
                session.commit(PendingIntent.getBroadcast(context, sessionId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
            // Posted only after commit, so the five-minute window counts from the commit.
            handler.sendEmptyMessageDelayed(2, 300000L);
            while (!finished) {
                ensureActive();
                Thread.sleep(100L);
            }
            ErrorResult installResult = new ErrorResult();
            // Success only when the status equals PackageInstaller.STATUS_SUCCESS (0); status 0
            // gives the message "install status 0".
            installResult.setResult(result, "install status " + result, result == PackageInstaller.STATUS_SUCCESS);
            return installResult;
        } finally {
            // Runs even when session creation or the copy throws, so the receiver and thread never
            // outlive the call.
            context.unregisterReceiver(receiver);
            thread.quitSafely();
        }
    }
}
