/*
 * Holds a shared default list of seven entries: PriorityItem values 0, 2, 3, 5 and 11, plus
 * BackupEnabledCheck entries built from (6, 0) and (7, 1).
 */
package unnamed;

import java.util.List;

public abstract class BackupTypeList {
    public static final List<PriorityItem> DEFAULT_TYPES = ListUtils.asList(new PriorityItem[]{new PriorityItem(0), new PriorityItem(2), new PriorityItem(3), new PriorityItem(5),
            new BackupEnabledCheck(6, 0), new BackupEnabledCheck(7, 1), new PriorityItem(11)});
}
