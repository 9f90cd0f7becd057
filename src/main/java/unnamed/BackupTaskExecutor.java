package unnamed;

import com.hihonor.hncloud.backup.task.base.BaseBackupTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted tasks one after another on a single thread.
 */
public abstract class BackupTaskExecutor{
    /**
     * A single thread runs tasks in submit order and never two at once.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static long lastSubmitTime = 0;
    public static void submitTask(BaseBackupTask task){
        // warn when tasks arrive within 500 ms of each other
        if(System.currentTimeMillis() - lastSubmitTime <= 500L){
            ShareCloudTools.logWarning("Executors","submit fast,possible duplication!");
        }
        executor.submit(task);
        lastSubmitTime = System.currentTimeMillis();
    }
}
