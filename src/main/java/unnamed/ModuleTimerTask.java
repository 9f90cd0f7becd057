package unnamed;

import java.util.TimerTask;

/** Ends a clone module query that got no answer in time, so its waiter wakes with no result. */
public final class ModuleTimerTask extends TimerTask {
    public final ModuleSyncTask task;

    public ModuleTimerTask(ModuleSyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ShareCloudTools.logWarning("ModuleInfoTask", "sync timeout, appId = " + task.appId);
        task.endByResult();
    }
}
