/*
 * Wraps another StoreHandler and forwards the store operations it overrides to it, while also
 * working out where a stored (encrypted) file lives and where its plain working copy goes in a
 * temp area. openFile must run before subclasses open the store: it settles the stored path,
 * creates a temp folder named after the file's parent directory, and derives the working-copy path
 * inside it. The read and write overloads lock on the instance; path setup and the working-copy
 * getter lock on one static object shared by all instances. When the wrapped handler is null, most
 * calls log an error and return null, 0 or nothing.
 */
package com.hihonor.android.backup.service.encryption;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.persistence.StoreHandlerSql;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * The type Store handler decorated.
 *
 */
class StoreHandlerDecorated extends StoreHandler {
    private static final String LOG_TAG = "StoreHandlerDecorated";
    private static final String ENCRYPT_FILE_END = ".db";

    /**
     * Static, so one lock guards openFile and getFullFileNameDecrypt across every instance, and
     * two handlers never compute their temp paths at the same time.
     */
    private static final Object LOCK_OBJECT = new Object();

    /**
     * Wrapped handler that does the real reading and writing; when it is null, the delegating
     * methods that check it log an error and return null, 0, false or nothing.
     */
    private StoreHandler mStoreHandler;

    /**
     * Path of the stored file as settled by openFile, including any fileEnd appended there;
     * subclasses read it for getParent and getFullFinallyFileName.
     */
    private String mFullFileNameEncrypt;

    /**
     * Path of the working copy inside mTempFolder, derived by openFile from the stored path.
     */
    private String mFullFileNameDecrypt;

    /**
     * Per-file folder under the encrypt temp location; a subclass may delete it on close and reset
     * it to null.
     */
    private String mTempFolder;

    /**
     * The key, salt and IV are only stored and handed back through getters; subclasses pass them
     * on to decryption.
     */
    private String mEncryptKey;

    private String mEncryptSalt;

    private String mEncryptIV;

    /**
     * Instantiates a new Store handler decorated.
     *
     */
    public StoreHandlerDecorated(StoreHandler storeHandler, String encryptKey, String encryptSalt,
        String encryptIV) {
        mStoreHandler = storeHandler;
        mEncryptKey = encryptKey;
        mEncryptSalt = encryptSalt;
        mEncryptIV = encryptIV;
        // This object's own fileEnd is ".db" only for a SQL store and empty otherwise; openFile
        // appends it to a path that is not an existing file. It is separate from getImpFileEnd,
        // which asks the wrapped handler for its end.
        if (mStoreHandler instanceof StoreHandlerSql) {
            fileEnd = ENCRYPT_FILE_END;
        } else {
            fileEnd = "";
        }
    }

    /**
     * Keeps only the last path segment of fileName, places it in mainFolder and appends the
     * wrapped handler's file end. For "/x/mod/file" the last separator is at index 6, so "file" is
     * kept and the result is mainFolder + "/file" + end. If there is no separator, or only one at
     * index 0, the whole name is kept.
     */
    private String calculateTempFileFullName(String fileName, String mainFolder) {
        String separator = File.separator;
        int tempA = fileName.lastIndexOf(separator);
        if (tempA > 0) {
            tempA = tempA + 1;
        } else {
            tempA = 0;
        }
        return mainFolder + separator + fileName.substring(tempA) + getImpFileEnd();
    }

    /**
     * Returns the encrypt temp location plus the name of the file's parent directory. For
     * "/data/backup/mod/file.db" the last separator is at index 16; searching "/data/backup/mo"
     * finds the one at 12, so "mod" (indices 13 to 15) is appended. If either separator is missing
     * or sits at index 0, the bare temp location is returned, so files in shallow paths share one
     * folder.
     */
    private String calculateTempFolder(String fullFileName) {
        String mainFolder = FileHelper.getLocationEncryptTemp();
        String fileName = fullFileName;
        String separator = File.separator;
        int tempA = fileName.lastIndexOf(separator);
        if (tempA > 0) {
            int tempB = fileName.substring(0, tempA - 1).lastIndexOf(separator);
            if (tempB > 0) {
                mainFolder = mainFolder + separator + fileName.substring(tempB + 1, tempA);
                return mainFolder;
            }
        }

        return mainFolder;
    }

    /**
     * open, close and the transaction calls are not synchronized; they only check the wrapped
     * handler and forward to it.
     */
    @Override
    public boolean open(String fullFileName) {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[open] mStoreHandler is null");
            return false;
        }
        return mStoreHandler.open(fullFileName);
    }

    @Override
    public void close() {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[close] mStoreHandler is null");
            return;
        }
        mStoreHandler.close();
    }

    @Override
    public void beginTransaction() {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[beginTransaction] mStoreHandler is null");
            return;
        }
        mStoreHandler.beginTransaction();
    }

    @Override
    public void endTransaction() {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[endTransaction] mStoreHandler is null");
            return;
        }
        mStoreHandler.endTransaction();
    }

    /**
     * Each readList and readArray overload locks on this instance, so concurrent calls through one
     * wrapper reach the wrapped handler one at a time; a null wrapped handler yields null.
     */
    @Override
    public List<ContentValues> readList(Uri uri) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readList] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readList(uri);
        }
    }

    @Override
    public List<ContentValues> readList(Uri uri, String projection) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readList] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readList(uri, projection);
        }
    }

    @Override
    public List<ContentValues> readList(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readList] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readList(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Override
    public List<ContentValues> readList(String module) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readList] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readList(module);
        }
    }

    @Override
    public List<ContentValues> readList(String module, String projection) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readList] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readList(module, projection);
        }
    }

    @Override
    public List<ContentValues> readList(String module, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readList] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readList(module, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Override
    public ContentValues[] readArray(Uri uri) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readArray] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readArray(uri);
        }

    }

    @Override
    public ContentValues[] readArray(Uri uri, String projection) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readArray] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readArray(uri, projection);
        }
    }

    @Override
    public ContentValues[] readArray(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readArray] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readArray(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Override
    public ContentValues[] readArray(String module) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readArray] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readArray(module);
        }
    }

    @Override
    public ContentValues[] readArray(String module, String projection) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readArray] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readArray(module, projection);
        }
    }

    @Override
    public ContentValues[] readArray(String module, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[readArray] mStoreHandler is null");
                return null;
            }
            return mStoreHandler.readArray(module, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * The write overloads lock the same way and return the wrapped handler's int result, or 0 when
     * there is no wrapped handler.
     */
    @Override
    public int write(Uri uri, ContentValues value) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[write] mStoreHandler is null");
                return 0;
            }
            return mStoreHandler.write(uri, value);
        }
    }

    @Override
    public int write(Uri uri, ContentValues[] valueArray, Handler.Callback writeCount, Object module) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[write] mStoreHandler is null");
                return 0;
            }
            return mStoreHandler.write(uri, valueArray, writeCount, module);
        }
    }

    @Override
    public int write(String module, ContentValues value) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[write] mStoreHandler is null");
                return 0;
            }
            return mStoreHandler.write(module, value);
        }
    }

    @Override
    public int write(String module, ContentValues[] valueArray, Handler.Callback writeCount, Object moduleName) {
        synchronized (this) {
            if (mStoreHandler == null) {
                LogUtil.e(LOG_TAG, "[write] mStoreHandler is null");
                return 0;
            }
            return mStoreHandler.write(module, valueArray, writeCount, moduleName);
        }
    }

    @Override
    public int readTableCount(String module) {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[readTableCount] mStoreHandler is null");
            return 0;
        }
        return mStoreHandler.readTableCount(module);
    }

    @Override
    public int writeRaw(String tableName, ContentValues value) {
        return mStoreHandler.writeRaw(tableName, value);
    }

    @Override
    public int deleteRaw(String tableName, final String selection, final String[] selectionArgs, boolean perRow) {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[deleteRaw] mStoreHandler is null");
            return 0;
        }
        return mStoreHandler.deleteRaw(tableName, selection, selectionArgs, perRow);
    }

    @Override
    public Cursor getCursor(String tableName, String columns[], String where, String whereArgs[], String orderBy) {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[deleteRaw] mStoreHandler is null");
            return null;
        }
        return mStoreHandler.getCursor(tableName, columns, where, whereArgs, orderBy);
    }

    @Override
    public ContentValues[] readArrayRaw(String tableName, String[] columns, String selection, String[] selectionArgs,
        String sortOrder) {
        return mStoreHandler.readArrayRaw(tableName, columns, selection, selectionArgs, sortOrder);
    }

    @Override
    public Set<String> readColumnNames(String tableName) {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[readColumnNames] mStoreHandler is null");
            return null;
        }
        return mStoreHandler.readColumnNames(tableName);
    }

    /**
     * Stores the name both in the inherited state and in the wrapped handler; the superclass copy
     * is set even when the wrapped handler is null.
     */
    @Override
    public void setFullFileName(String fullFileName) {
        super.setFullFileName(fullFileName);
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[getFullFileName] mStoreHandler is null");
            return;
        }
        mStoreHandler.setFullFileName(fullFileName);
    }

    /**
     * Reads the name back from the wrapped handler, not from the copy set on the superclass.
     */
    @Override
    public String getFullFileName() {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[getFullFileName] mStoreHandler is null");
            return null;
        }
        return mStoreHandler.getFullFileName();
    }

    /**
     * Returns the wrapped handler's end, which may differ from this object's fileEnd;
     * calculateTempFileFullName appends it to the working-copy name.
     */
    public String getImpFileEnd() {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[deleteImp] mStoreHandler is null");
            return null;
        }
        return mStoreHandler.getFileEnd();
    }

    @Override
    public String getParent() {
        if (mStoreHandler == null) {
            LogUtil.e(LOG_TAG, "[getParent] mStoreHandler is null");
            return null;
        }
        return mStoreHandler.getParent();
    }

    public String getEncryptKey() {
        return mEncryptKey;
    }

    public String getEncryptSalt() {
        return mEncryptSalt;
    }

    public String getEncryptIV() {
        return mEncryptIV;
    }

    public String getFullFileNameEncrypt() {
        return mFullFileNameEncrypt;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public StoreHandlerDecorated setFullFileNameEncrypt(String encryptFullFileName) {
        mFullFileNameEncrypt = encryptFullFileName;
        return this;
    }

    /**
     * Read under the same static lock that openFile writes it under, so callers see the value from
     * a completed openFile.
     */
    public String getFullFileNameDecrypt() {
        synchronized (LOCK_OBJECT) {
            return mFullFileNameDecrypt;
        }
    }

    /**
     * Reports the stored path rather than the working copy.
     */
    @Override
    public String getFullFinallyFileName() {
        return getFullFileNameEncrypt();
    }

    public String getTempFolder() {
        return mTempFolder;
    }

    /**
     * Returns this for chaining; a null argument clears the folder.
     */
    public StoreHandlerDecorated setTempFolder(String folder) {
        mTempFolder = folder;
        return this;
    }

    /**
     * Prepares paths only and opens nothing itself. It returns false on a null name or when a temp
     * directory cannot be created. On success it sets mTempFolder, mFullFileNameEncrypt and
     * mFullFileNameDecrypt.
     */
    public boolean openFile(String fullFileName) {
        synchronized (LOCK_OBJECT) {
            if (fullFileName == null) {
                LogUtil.e(LOG_TAG, "[open] fullFileName is null.");
                return false;
            }
            File encFile = new File(fullFileName);

            // A name that is not an existing regular file gets fileEnd appended, so "/x/mod/file"
            // for a SQL store becomes "/x/mod/file.db"; an existing file keeps its name.
            if (!encFile.isFile() || !encFile.exists()) {
                fullFileName = fullFileName + fileEnd;
            }
            // mkdir creates only the last level, so the parent of the encrypt temp location must
            // already exist; an existing directory is reused.
            File workDir = new File(FileHelper.getLocationEncryptTemp());
            if (!workDir.exists()) {
                if (!workDir.mkdir()) {
                    LogUtil.e(LOG_TAG, "parentDir mkdir is failed.");
                    return false;
                }
            }

            // Subfolder named after the file's parent directory; it is created once and reused by
            // later files from the same directory.
            String tempFolder = calculateTempFolder(fullFileName);
            File fileDir = new File(tempFolder);

            if (!fileDir.exists()) {
                if (!fileDir.mkdir()) {
                    LogUtil.e(LOG_TAG, "fileDir mkdir is failed.");
                    return false;
                }
            }

            setTempFolder(tempFolder);

            mFullFileNameEncrypt = fullFileName;

            // For SQL stores the name is cut at the last ".db" in the path, which must
            // therefore contain it. The wrapped handler's own end is then appended.
            if (ENCRYPT_FILE_END.equals(fileEnd)) {
                // For "/x/mod/file.db", noEndName is "/x/mod/file", and the working copy becomes
                // tempFolder "/mod" + "/file" + the wrapped handler's end.
                String noEndName = fullFileName.substring(0, fullFileName.lastIndexOf(fileEnd));
                String hexFileName = noEndName;
                String fileName = calculateTempFileFullName(hexFileName, getTempFolder());
                mFullFileNameDecrypt = fileName;
            } else {
                // Other stores keep the same file name, placed directly in the temp folder.
                File file = new File(fullFileName);
                File decryptFile = new File(getTempFolder(), file.getName());
                mFullFileNameDecrypt = decryptFile.getPath();
            }
            return true;
        }
    }
}
