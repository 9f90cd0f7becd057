/*
 * Provides one shared instance of the drive conflict waiter and adds no behaviour.
 */
package unnamed;

import com.hihonor.hncloud.drive.task.conflict.DriveConflictWaiter;

public final class DefaultConflictStrategy extends DriveConflictWaiter {

    public static final DefaultConflictStrategy INSTANCE = new DefaultConflictStrategy();
}
