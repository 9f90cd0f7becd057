/*
 * Executor whose mode picks the target for each runnable. Modes 0 and 1 hand it to the static
 * ArchTaskExecutor methods a and b. Any other mode runs it on the calling thread.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ArchTaskExecutor.a(runnable);
                return;
            case 1:
                ArchTaskExecutor.b(runnable);
                return;
            default:
                // Runs synchronously, so exceptions from the runnable propagate to the caller of
                // execute.
                runnable.run();
                return;
        }
    }

}
