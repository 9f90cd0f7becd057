/*
 * Creates the media handler for a module by reflection: it looks up a class name for the module in
 * the backup constant map, then instantiates that class through its public no-argument
 * constructor. Every failure is logged and turned into a null return, so callers must null-check
 * the result.
 */
package com.hihonor.android.backup.service.logic.media;

import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.utils.BackupConstant;

public class MediaBranchFactory {
    private static final String TAG = "MediaBranchFactory";

    private MediaBranchFactory() {
    }

    /**
     * get MediaBaseObject
     *
     * @param moduleName module name
     * @return MediaBaseObject
     */
    public static BackupMediaBaseObject getMediaBaseObject(String moduleName) {
        // An unmapped module gives a null className; Class.forName(null) then throws
        // NullPointerException, which the generic catch below turns into null.
        String className = (String) BackupConstant.getBackupMapObject().get(moduleName);
        try {
            // Any failure here returns null, including a class that cannot be instantiated or does
            // not extend BackupMediaBaseObject, which throws ClassCastException.
            return (BackupMediaBaseObject) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, moduleName + ", getMediaBaseObject ClassNotFoundException.");
            return null;
        } catch (Exception e) {
            LogUtil.e(TAG, "getMediaBaseObject error.");
            return null;
        }
    }
}
