/*
 * Holds one shared CloneManager, created when the class initializes.
 */
package unnamed;

import com.hihonor.hncloud.backup.system.clone.CloneManager;

public abstract class CloneManagerHolder {

    public static final CloneManager cloneManager = new CloneManager();
}
