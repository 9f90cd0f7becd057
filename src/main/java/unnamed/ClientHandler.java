/*
 * Runs on the looper it is given and drives the manager's connectState from the messages it
 * receives. A connect sets 2 and runs the pending tasks, and a disconnect sets 0. A new task
 * either runs the queue at once (state 2) or starts the service (state 0). A give-up also sets 0
 * and times out everything still queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles AidlClientManager's messages: 3001 task added, 3002 connected, 3003 disconnected,
 * 3005 binding given up (queued tasks then time out).
 */
public final class ClientHandler extends Handler {
    private final AidlClientManager manager;

    public ClientHandler(AidlClientManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3001:
                // In any state other than 2 or 0, a new task is only left in the queue, to run on
                // 3002 or time out on 3005.
                if (manager.connectState.get() == 2) {
                    AidlClientManager.runPendingTasks(manager);
                } else if (manager.connectState.get() == 0) {
                    manager.startService();
                }
                break;
            case 3002:
                manager.connectState.set(2);
                AidlClientManager.runPendingTasks(manager);
                break;
            case 3003:
                manager.connectState.set(0);
                break;
            case 3005:
                manager.connectState.set(0);
                BaseTask task;
                // poll takes the tasks out one at a time until the queue is empty, and each gets
                // onTimeout(null), so none stays waiting for a connection.
                while ((task = (BaseTask) manager.taskQueue.poll()) != null) {
                    task.onTimeout(null);
                }
                break;
            default:
                break;
        }
    }
}
