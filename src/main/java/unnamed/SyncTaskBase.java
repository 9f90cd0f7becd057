/*
 * Abstract type that adds no members to AbstractSyncTask.
 */
package unnamed;

import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;

public abstract class SyncTaskBase extends AbstractSyncTask {
}
