/*
 * Maps each FileWalkDirection constant's ordinal to a switch case number, 1 for TOP_DOWN and 2 for
 * BOTTOM_UP. Each store is guarded by NoSuchFieldError, so a missing constant leaves its slot 0
 * instead of failing class initialization.
 */
package unnamed;

import kotlin.io.FileWalkDirection;

public abstract class FileWalkDirectionSwitchMap {
    public static final int[] $SwitchMap$kotlin$io$FileWalkDirection;

    static {
        int[] map = new int[FileWalkDirection.values().length];
        try {
            map[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kotlin$io$FileWalkDirection = map;
    }
}
