/*
 * Runs tasks on a target fixed by mode at construction. Mode 0 posts to a new Handler on the main
 * looper, 1 posts through MainHandler's handler, and any other value runs the task inline on the
 * calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class SwitchingExecutor2 implements Executor {
    public final int mode;

    public SwitchingExecutor2(int mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(runnable);
                return;
            case 1:
                MainHandler.getHandler().post(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
