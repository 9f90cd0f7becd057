/*
 * Builds java.io.File objects, returning an ExternalStorageFile when
 * ExternalStorageHelper.isExternalStorageFileNeeded accepts the path and a plain File otherwise,
 * so callers always get the File type. Each overload runs that check on the parent path only and
 * passes its arguments unchanged to the matching constructor.
 */
package com.hihonor.android.backup.common.io;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.libcore.io.ExternalStorageFile;

import java.io.File;

public class FileFactory {
    private FileFactory() {
    }

    /**
     * FileFactory getInstance
     * 
     * @param path
     *            path
     * @return File
     */
    public static File getInstance(String path) {
        if (ExternalStorageHelper.isExternalStorageFileNeeded(path)) {
            return new ExternalStorageFile(path);
        }
        return new File(path);
    }

    /**
     * FileFactory getInstance
     * 
     * @param pathName
     *            pathName
     * @param fileName
     *            fileName
     * @return File
     */
    public static File getInstance(String pathName, String fileName) {
        // Only pathName decides the type; fileName plays no part in the check.
        if (ExternalStorageHelper.isExternalStorageFileNeeded(pathName)) {
            return new ExternalStorageFile(pathName, fileName);
        }
        return new File(pathName, fileName);
    }

    /**
     * getInstance
     * 
     * @param file
     *            file
     * @param nextPathName
     *            nextPathName
     * @return File
     */
    public static File getInstance(File file, String nextPathName) {
        // A null file skips the check and so never reaches getRealPath; it goes to the plain File
        // constructor, which treats a null parent as if only the child path were given.
        if (file != null && ExternalStorageHelper.isExternalStorageFileNeeded(FileHelper.getRealPath(file))) {
            return new ExternalStorageFile(file, nextPathName);
        }
        return new File(file, nextPathName);
    }
}
