/*
 * Defines three constant lists of module name strings, exposed as raw List values built with
 * Kotlin's listOf.
 */
package unnamed;

import java.util.List;

public abstract class CloneAppLists {

    public static final List syncAppList = kotlin.collections.CollectionsKt.listOf(new String[]{"notepad", "addressbook", "calendar", "wlan", "HnFileService", "devicemanager"});
    /**
     * Contains every name in syncAppList plus gallery and hnkeychain, in a different order.
     */
    public static final List cloneAppList = kotlin.collections.CollectionsKt.listOf(new String[]{"gallery", "notepad", "HnFileService", "addressbook", "calendar", "wlan", "hnkeychain", "devicemanager"});
    public static final List fileManagerAppList = kotlin.collections.CollectionsKt.listOf(new String[]{"gallery", "notepad", "filemanager"});
}
