/*
 * Abstract base for a key-based store of ContentValues records backed by a file on disk.
 * Subclasses supply the raw storage operations (readArrayRaw, writeRaw, deleteRaw, the array
 * write, column and count queries, cursors). This class turns Uris into keys, and runs every read
 * and write under the instance monitor, so that calls on one handler happen one at a time. It also
 * keeps the store's file name and suffix, creates and removes files and directories, and holds one
 * abort flag that every instance in the process shares.
 */
package com.hihonor.android.backup.filelogic.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CodeUtils;
import unnamed.LogUtil2;

public abstract class StoreHandler extends AbsStoreHandler {
    public static final int MSG_WRITE_DONE = 1;
    public static final int MSG_WRITE_FAIL = 2;
    public static final int MSG_WRITE_SUCCESS = 0;
    /**
     * Static, so setAbort or clearAbort affects every handler at once; volatile, so a change made
     * on one thread is seen by isAbort on other threads without locking.
     */
    private static volatile boolean abortDoingFlag = false;

    protected String copyFilePath;
    /**
     * With the default empty suffix, endsWith in delete(String) is always true, so nothing is
     * appended until fileEnd is set.
     */
    protected String fileEnd = "";
    protected String fullFileName;

    /**
     * A fixed English locale keeps lowercasing the same on every device, whatever the user's
     * language setting.
     */
    Locale lc = Locale.ENGLISH;

    public static void clearAbort() {
        abortDoingFlag = false;
    }

    /**
     * Walks up until it finds an existing directory, then creates each missing level as the calls
     * return. Example: for /a/b/c where only /a exists, b is created first and then c. A null dir
     * counts as success.
     */
    private boolean createDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }
        File parentFile = dir.getParentFile();
        if (parentFile.exists() && parentFile.isDirectory()) {
            return dir.mkdir();
        }
        return createDir(dir.getParentFile()) && dir.mkdir();
    }

    /**
     * Deletes depth-first. The results for the children are ignored, so the return value only says
     * whether currentFile itself was removed. That fails if any child was left behind. A file that
     * does not exist counts as deleted.
     */
    private boolean deleteFile(File currentFile) {
        if (!currentFile.exists()) {
            return true;
        }
        if (currentFile.isDirectory()) {
            File[] file = currentFile.listFiles();
            if (null != file) {
                for (File f : file) {
                    deleteFile(f);
                }
            }
        }
        return currentFile.delete();
    }

    /**
     * Replaces every '/' and '.' with '_', so "com.x.y" becomes "com_x_y".
     */
    private static String getUriAuthority(Uri uri) {
        String uriAuthority = uri.getAuthority();
        if (uriAuthority == null) {
            return null;
        }

        int uriAuthorityLength = uriAuthority.length();
        char[] uriAuthorityTemp = uriAuthority.toCharArray();
        for (int i = 0; i < uriAuthorityLength; ++i) {
            char oneChar = uriAuthorityTemp[i];
            if (oneChar == '/' || oneChar == '.') {
                uriAuthorityTemp[i] = '_';
            }
        }
        return new String(uriAuthorityTemp, 0, uriAuthorityLength);
    }

    /**
     * Same replacement as for the authority. For example, "/calls/v2.db" becomes "_calls_v2_db".
     */
    private static String getUriPath(Uri uri) {
        String uriPath = uri.getPath();
        if (uriPath == null) {
            return null;
        }

        int uriPathLength = uriPath.length();
        char[] uriPathTemp = uriPath.toCharArray();
        for (int i = 0; i < uriPathLength; ++i) {
            char oneChar = uriPathTemp[i];
            if (oneChar == '/' || oneChar == '.') {
                uriPathTemp[i] = '_';
            }
        }
        return new String(uriPathTemp, 0, uriPathLength);
    }

    public static boolean isAbort() {
        return abortDoingFlag;
    }

    /**
     * Returns null for both a null and an empty result, so callers never receive an empty list.
     * The list is fixed-size and backed by the returned array.
     */
    private List<ContentValues> readListRaw(String key, String[] args, String whereString, String[] column, String sortOrder) {
        ContentValues[] data = readArrayRaw(key, args, whereString, column, sortOrder);
        if (data != null && data.length > 0) {
            return Arrays.asList(data);
        }
        return null;
    }

    public static void setAbort() {
        abortDoingFlag = true;
    }

    // Builds a storage key of the form scheme_authority_path, with '/' and '.' replaced by '_'
    private String uriToString(Uri uri, String method) {
        // A null Uri, or a Uri with no scheme, gives a null key, which is passed to readArrayRaw
        // or writeRaw as is.
        if (uri == null) {
            return null;
        }
        String uriPath = getUriPath(uri);
        String uriAuthority = getUriAuthority(uri);
        String uriScheme = uri.getScheme();
        if (uriScheme == null) {
            return null;
        }
        StringBuilder sbuilder = LogUtil2.concat(uriScheme, "_", uriAuthority, "_", uriPath);
        // The method text is appended with no separator. Every call in this class passes null.
        if (method != null) {
            sbuilder.append(method);
        }
        return sbuilder.toString();
    }

    /**
     * Returns true without creating anything when file is null or already exists. It returns false
     * if the parent chain or the file itself could not be created.
     */
    public boolean createFile(File file) throws IOException {
        if (file == null) {
            return true;
        }
        if (file.exists()) {
            return true;
        }

        if (file.getParentFile().exists()) {
            return file.createNewFile();
        }
        return createDir(file.getParentFile()) && file.createNewFile();
    }

    /**
     * close() runs before deletion. The name is then cleared, so getParent returns null until
     * setFullFileName is called again.
     */
    public void delete() {
        close();
        if (fullFileName != null) {
            deleteFile(fullFileName);
            fullFileName = null;
        }
    }

    /**
     * Null or empty names return false. Any other name is removed recursively, so a directory path
     * deletes its whole tree.
     */
    public boolean deleteFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return deleteFile(new File(fileName));
    }

    public abstract int deleteRaw(String tableName, String whereClause, String[] whereArgs, boolean restart);

    public String getCopyFilePath() {
        return copyFilePath;
    }

    public abstract Cursor getCursor(String key, String[] column, String selection, String[] selectionArgs, String sortOrder);

    public String getFileEnd() {
        return fileEnd;
    }

    public String getFullFileName() {
        return fullFileName;
    }

    /**
     * Here this gives the same value as getFullFileName.
     */
    public String getFullFinallyFileName() {
        return getFullFileName();
    }

    public String getParent() {
        if (fullFileName == null) {
            return null;
        }
        return new File(fullFileName).getParent();
    }

    /**
     * Every read overload locks this instance, the same monitor the synchronized write methods
     * hold, so a read never overlaps a write on the same handler. The Uri overloads first convert
     * the Uri with uriToString.
     */
    public ContentValues[] readArray(Uri uri) {
        ContentValues[] readArrayRaw;
        synchronized (this) {
            readArrayRaw = readArrayRaw(uriToString(uri, null), null, null, null, null);
        }
        return readArrayRaw;
    }

    /**
     * The path argument is forwarded in the whereString position of readArrayRaw.
     */
    public ContentValues[] readArray(Uri uri, String path) {
        ContentValues[] readArrayRaw;
        synchronized (this) {
            readArrayRaw = readArrayRaw(uriToString(uri, null), null, path, null, null);
        }
        return readArrayRaw;
    }

    public ContentValues[] readArray(String key) {
        ContentValues[] readArrayRaw;
        synchronized (this) {
            readArrayRaw = readArrayRaw(key, null, null, null, null);
        }
        return readArrayRaw;
    }

    public ContentValues[] readArray(String key, String path) {
        ContentValues[] readArrayRaw;
        synchronized (this) {
            readArrayRaw = readArrayRaw(key, null, path, null, null);
        }
        return readArrayRaw;
    }

    public ContentValues[] readArray(Uri uri, String[] args, String whereString, String[] column, String sortOrder) {
        ContentValues[] readArrayRaw;
        synchronized (this) {
            readArrayRaw = readArrayRaw(uriToString(uri, null), args, whereString, column, sortOrder);
        }
        return readArrayRaw;
    }

    public abstract ContentValues[] readArrayRaw(String key, String[] args, String whereString, String[] column, String sortOrder);

    public ContentValues[] readArray(String key, String[] args, String whereString, String[] column, String sortOrder) {
        ContentValues[] readArrayRaw;
        synchronized (this) {
            readArrayRaw = readArrayRaw(key, args, whereString, column, sortOrder);
        }
        return readArrayRaw;
    }

    /**
     * Returns null rather than an empty list when nothing matches.
     */
    public List<ContentValues> readList(Uri uri) {
        List<ContentValues> readListRaw;
        synchronized (this) {
            readListRaw = readListRaw(uriToString(uri, null), null, null, null, null);
        }
        return readListRaw;
    }

    public List<ContentValues> readList(Uri uri, String path) {
        List<ContentValues> readListRaw;
        synchronized (this) {
            readListRaw = readListRaw(uriToString(uri, null), null, path, null, null);
        }
        return readListRaw;
    }

    public List<ContentValues> readList(String key) {
        List<ContentValues> readListRaw;
        synchronized (this) {
            readListRaw = readListRaw(key, null, null, null, null);
        }
        return readListRaw;
    }

    /**
     * As with readArray, path is passed in the whereString position.
     */
    public List<ContentValues> readList(String key, String path) {
        List<ContentValues> readListRaw;
        synchronized (this) {
            readListRaw = readListRaw(key, null, path, null, null);
        }
        return readListRaw;
    }

    public List<ContentValues> readList(Uri uri, String[] args, String whereString, String[] column, String sortOrder) {
        List<ContentValues> readListRaw;
        synchronized (this) {
            readListRaw = readListRaw(uriToString(uri, null), args, whereString, column, sortOrder);
        }
        return readListRaw;
    }

    public abstract Set<String> readColumnNames(String tableName);

    public List<ContentValues> readList(String key, String[] args, String whereString, String[] column, String sortOrder) {
        List<ContentValues> readListRaw;
        synchronized (this) {
            readListRaw = readListRaw(key, args, whereString, column, sortOrder);
        }
        return readListRaw;
    }

    public abstract int readTableCount(String tableName);

    /**
     * The callback runs at once on the calling thread, not through a Handler's message queue. arg1
     * carries the total, arg2 the progress count and obj the caller's object. Nothing happens when
     * cb is null.
     */
    public void sendMsg(int what, int total, int prossess, Handler.Callback cb, Object obj) {
        if (cb != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = total;
            msg.arg2 = prossess;
            msg.obj = obj;
            cb.handleMessage(msg);
        }
    }

    public void setCopyFilePath(String copyFilePath) {
        this.copyFilePath = copyFilePath;
    }

    public void setFullFileName(String fullFileName) {
        this.fullFileName = fullFileName;
    }

    /**
     * Locks the instance, so writes can't overlap the synchronized reads.
     */
    public synchronized int write(Uri uri, ContentValues values) {
        return writeRaw(uriToString(uri, null), values);
    }

    public abstract int write(String key, ContentValues[] contentValues, Handler.Callback callback, Object obj);

    /**
     * The lock is reentrant, so the abstract write it calls runs while the monitor is still held.
     * Its callback messages are also sent under the lock.
     */
    public synchronized int write(Uri uri, ContentValues[] contentValues, Handler.Callback cb, Object obj) {
        return write(uriToString(uri, null), contentValues, cb, obj);
    }

    public synchronized int write(String key, ContentValues values) {
        return writeRaw(key, values);
    }

    public abstract int writeRaw(String key, ContentValues values);

    /**
     * The parameter shadows the field, so unlike delete() this leaves fullFileName as it is. Only
     * the given name is lowercased for the check. Example: with fileEnd ".db", "Backup.DB" matches
     * and is used unchanged, while "backup" becomes "backup.db".
     */
    public void delete(String fullFileName) {
        close();
        if (fullFileName == null) {
            return;
        }
        if (!fullFileName.toLowerCase(lc).endsWith(this.fileEnd)) {
            fullFileName = CodeUtils.newBuilder(fullFileName).append(this.fileEnd).toString();
        }
        deleteFile(fullFileName);
    }
}
