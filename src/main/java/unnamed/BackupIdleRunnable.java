/*
 * Runnable that, when run, confirms the captured UI state is a BackupIdleEventResult and then has
 * the backup idle data activity handle a delete result, with instrumentation hooks opening and
 * closing the run.
 */
package unnamed;

import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class BackupIdleRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final UiState uiState;
    final BackupIdleDataActivity activity;

    public BackupIdleRunnable(BackupIdleDataActivity activity, UiState uiState) {
        this.activity = activity;
        this.uiState = uiState;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        BackupIdleDataActivity activity = this.activity;
        ((BackupIdleEventResult) uiState).getClass();
        // The cast just above throws unless uiState is a non-null BackupIdleEventResult, so only then is
        // handleDeleteResult reached.
        BackupIdleDataActivity.handleDeleteResult(activity);
        // The closing hook runs only after the handler returns; an exception from the cast or the
        // handler skips it.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
