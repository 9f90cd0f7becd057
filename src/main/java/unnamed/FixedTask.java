/*
 * Task base that reports the FIX kind, asks for a synchronous lock and removes itself from the
 * TaskManager queue on release.
 */
package unnamed;

import com.hihonor.hncloud.base.task.frame.ICTask;
import com.hihonor.hncloud.base.task.frame.TaskManager;

public abstract class FixedTask extends ICTask {
    @Override
    public ICTask.TaskEnum getEnum() {
        return ICTask.TaskEnum.FIX;
    }

    @Override
    public void release() {
        Object lock = TaskManager.LOCK;
        TaskManager.removeFromQueue(this);
    }

    @Override
    public boolean syncLock() {
        return true;
    }
}
