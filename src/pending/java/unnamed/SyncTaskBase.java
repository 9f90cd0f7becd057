package unnamed;

import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;

/**
 * Base of the clone task that reads the new device's info; CallbackHandler finds it by this class
 * name (code 1073).
 */
public abstract class SyncTaskBase extends AbstractSyncTask {
}
