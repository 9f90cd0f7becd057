/*
 * Manages a bound AIDL service connection and a queue of tasks to run against it. addTask queues a
 * task and posts message 3001 to a private handler thread, and runPendingTasks drains the queue
 * into a shared three-thread pool. startService binds the service and arms a fresh latch.
 * onServiceConnected passes the binder to the subclass, marks the connection bound and releases
 * the latch. handleConnectTimeout unbinds and rebinds up to three times before giving up. The
 * taskQueue monitor guards both the queue and the subclass's remoteService reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AidlClientManager implements ServiceConnection {
    public static final AtomicInteger taskCounter = new AtomicInteger();
    /**
     * Shared by all instances, so at most three tasks run at once across them; extra submissions
     * wait in the pool's own queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * False while a bind is pending, and set true on connection or when retries are given up.
     * handleConnectTimeout does nothing while it is true.
     */
    public final AtomicBoolean bound = new AtomicBoolean(false);
    public final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();
    public final AtomicInteger connectState = new AtomicInteger(0);
    /**
     * Replaced by each startService with a fresh count of one, and released only by a successful
     * onServiceConnected.
     */
    public CountDownLatch connectLatch = null;
    /**
     * Number of rebind retries made so far. addTask, onServiceConnected and onServiceDisconnected
     * reset it to zero.
     */
    public final AtomicInteger timeoutCount = new AtomicInteger(0);

    public final Context context;
    public final ClientHandler handler;


    /**
     * Resets the retry count so each new task gets three fresh rebind attempts. It then queues the
     * task under the queue lock and posts message 3001.
     */
    public final void addTask(final BaseTask task) {
        this.timeoutCount.set(0);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("times num = ");
        sb2.append(this.timeoutCount.get());
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", sb2.toString(), true);
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "addTask:", true);
        synchronized (this.taskQueue) {
            taskCounter.incrementAndGet();
            this.taskQueue.add(task);
        }
        this.handler.sendEmptyMessage(3001);
    }

    /**
     * Polls until the queue is empty while holding its lock, so addTask blocks meanwhile. Each
     * task is removed before submission, so one the pool rejects is logged and dropped rather than
     * requeued.
     */
    public static void runPendingTasks(AidlClientManager baseAIDLClientManager) {
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "doTask", true);
        synchronized (baseAIDLClientManager.taskQueue) {
            while (true) {
                BaseTask task = (BaseTask) baseAIDLClientManager.taskQueue.poll();
                if (task != null) {
                    try {
                        executor.submit(task);
                    } catch (RejectedExecutionException unused) {
                        CloudAppUtils.logError("BaseAIDLClientManager", "Execute submit RejectedExecutionException!");
                    } catch (NullPointerException unused2) {
                        CloudAppUtils.logError("BaseAIDLClientManager", "Execute submit NullPointerException!");
                    } catch (Exception unused3) {
                        CloudAppUtils.logError("BaseAIDLClientManager", "Execute submit Exception!");
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Clears the retry count and posts message 3003 to the handler thread.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "onServiceDisconnected", true);
        this.timeoutCount.set(0);
        this.handler.sendEmptyMessage(3003);
    }

    /**
     * Acts only while bound is false: it unbinds, then clears remoteService under the queue lock.
     * With counts 0, 1 and 2 it increments the count and calls startService again. After three
     * retries, a fourth timeout sets bound true and posts 3005 instead. The cast requires this
     * manager to be an AccountAidlClientManager.
     */
    public static void handleConnectTimeout(AidlClientManager baseAIDLClientManager) {
        AidlClientManager baseAIDLClientManager2 = baseAIDLClientManager;
        AtomicInteger atomicInteger = baseAIDLClientManager2.timeoutCount;
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "onServiceConnectedTimeout", true);
        if (!baseAIDLClientManager2.bound.get()) {
            CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "unbind Service", true);
            try {
                baseAIDLClientManager2.context.unbindService(baseAIDLClientManager2);
            } catch (Exception unused) {
                CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "unbind service error", true);
            }
            AccountAidlClientManager accountClientManager = (AccountAidlClientManager) baseAIDLClientManager2;
            synchronized (accountClientManager.taskQueue) {
                accountClientManager.remoteService = null;
            }
            CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "onServiceConnectedTimeout times num = " + atomicInteger.get(), true);
            if (atomicInteger.get() < 3) {
                atomicInteger.addAndGet(1);
                baseAIDLClientManager2.startService();
            } else {
                baseAIDLClientManager2.bound.set(true);
                baseAIDLClientManager2.handler.sendEmptyMessage(3005);
            }
        }
    }

    /**
     * Keeps the application context rather than the caller's. The handler thread is started before
     * getLooper is called, since the looper exists only once the thread runs.
     */
    public AidlClientManager(Context context) {
        HandlerThread handlerThread = new HandlerThread("BaseAIDLClientManager");
        this.context = context.getApplicationContext();
        handlerThread.start();
        this.handler = new ClientHandler(this, handlerThread.getLooper());
    }

    /**
     * Sets the state to connecting and clears bound before binding, so a timeout arriving later
     * will act. A bind failure or bind exception is only logged here.
     */
    public final void startService() {
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "startService", true);
        this.connectState.set(1);
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "checkServiceConnectedTimeout start", true);
        this.bound.set(false);
        this.connectLatch = new CountDownLatch(1);
        new Thread(new AidlServiceStartRunnable(this)).start();
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "begin to bindService", true);
        Intent intent = new Intent();
        NetworkClient.getInstance(this.context);
        intent.setAction(AidlActionHelper.getServiceAction(((AccountAidlClientManager) this).context));
        intent.setPackage("com.hihonor.id");
        try {
            // 1 = Context.BIND_AUTO_CREATE
            if (!this.context.bindService(intent, this, 1)) {
                CloudAppUtils.logError("BaseAIDLClientManager", "bind service failed");
            }
        } catch (Exception unused) {
            CloudAppUtils.logError("BaseAIDLClientManager", "bind service exception");
        }
    }

    /**
     * The subclass receives the binder before bound is set, the handler is told and the latch is
     * released. If onBinderConnected throws, the exception is logged, bound stays false and the
     * latch stays closed.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        CloudAppUtils.logInfoIfEnabled("BaseAIDLClientManager", "onServiceConnected", true);
        try {
            this.timeoutCount.set(0);
            onBinderConnected(iBinder);
            this.bound.set(true);
            this.handler.sendEmptyMessage(3002);
            this.connectLatch.countDown();
        } catch (RuntimeException unused) {
            CloudAppUtils.logError("BaseAIDLClientManager", "onServiceConnected RuntimeException!");
        } catch (Exception unused2) {
            CloudAppUtils.logError("BaseAIDLClientManager", "onServiceConnected Exception!");
        }
    }

    /**
     * Subclass hook that receives the raw binder; an exception here aborts the connection steps
     * that follow it.
     */
    public abstract void onBinderConnected(IBinder iBinder);
}
