/*
 * Sync task that starts a one-shot Timer in its constructor, with a 180000 ms delay for the
 * phoneManager app and 90000 ms for every other app. endByResult cancels both the timer and its
 * task.
 */
package unnamed;

import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;

import java.util.Timer;
import java.util.TimerTask;

public abstract class ModuleSyncTask extends AbstractSyncTask {
    public String appId;
    public ModuleTimerTask timerTask = new ModuleTimerTask(this);
    public Timer timer = new Timer();

    public ModuleSyncTask(String appId) {
        this.appId = appId;
        int delay = "phoneManager".equals(this.appId) ? 180000 : 90000;
        this.timer.schedule(this.timerTask, delay);
    }

    @Override // com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask
    public final void endByResult() {
        super.endByResult();
        // Each field is cancelled and then nulled while the lock is held, so a second call finds
        // nothing left to cancel. The timer was scheduled in the constructor, so it stays armed
        // until this method runs.
        synchronized (this) {
            ShareCloudTools.logInfo("ModuleInfoTask", "resetSyncTimer, appId = " + this.appId);
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer = null;
            }
            TimerTask timerTask = this.timerTask;
            if (timerTask != null) {
                timerTask.cancel();
                this.timerTask = null;
            }
        }
    }
}
