/*
 * Holds what one media restore step needs about a RestoreMediaModule. The module's name, media
 * type and restore path Bundle are read once at construction. It also stores the source and
 * destination roots and two optional path lists supplied by the caller. Values are read back
 * through getters, and only the destination root and the module name can be changed afterwards.
 */
package com.hihonor.android.backup.common.mediafile;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hihonor.android.backup.service.logic.media.RestoreMediaModule;

import java.util.ArrayList;

public class CloneMediaFileInfo {
    private String moduleName;

    private int mediaType;

    private Bundle restorePathBundle;

    private String srcRootPath;

    private String destRootPath;

    private ArrayList<String> restoreSdList;

    private ArrayList<String> uriCopyFileList;

    /**
     * CloneMediaFileInfo
     * 
     * @param module
     *            module
     * @param srcRoot
     *            srcRoot
     * @param destRoot
     *            destRoot
     * @param sdList
     *            sdList
     * @param copyList
     *            copyList
     */
    public CloneMediaFileInfo(RestoreMediaModule module, String srcRoot, String destRoot, @Nullable ArrayList<String> sdList, @Nullable ArrayList<String> copyList) {
        // With a null module the constructor returns early, so every field keeps its default
        // (null, media type 0) and the roots and lists passed in are dropped as well.
        if (module == null) {
            return;
        }
        moduleName = module.getModuleName();
        mediaType = module.getMediaType();
        restorePathBundle = module.getRestorePathBundle();
        srcRootPath = srcRoot;
        destRootPath = destRoot;
        // Both lists are stored by reference and may be null, so the getters return the caller's
        // own list or null.
        restoreSdList = sdList;
        uriCopyFileList = copyList;
    }

    public String getDestRootPath() {
        return destRootPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Bundle getRestorePathBundle() {
        return restorePathBundle;
    }

    public ArrayList<String> getRestoreSdList() {
        return restoreSdList;
    }

    public String getSrcRootPath() {
        return srcRootPath;
    }

    public ArrayList<String> getUriCopyFileList() {
        return uriCopyFileList;
    }

    public void setDestRootPath(String path) {
        this.destRootPath = path;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
