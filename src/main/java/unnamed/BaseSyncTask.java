/*
 * Abstract task type that extends AbstractSyncTask and declares nothing of its own.
 */
package unnamed;

import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;

public abstract class BaseSyncTask extends AbstractSyncTask {
}
