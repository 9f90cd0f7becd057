package unnamed;

import java.util.List;

public abstract class CloneAppLists {

    /**
     * notepad appears in all three lists, so one app can belong to several lists.
     */
    public static final List syncAppList = oz.z(new String[]{"notepad", "addressbook", "calendar", "wlan", "HnFileService", "devicemanager"});
    public static final List cloneAppList = oz.z(new String[]{"gallery", "notepad", "HnFileService", "addressbook", "calendar", "wlan", "hnkeychain", "devicemanager"});
    public static final List fileManagerAppList = oz.z(new String[]{"gallery", "notepad", "filemanager"});
}
