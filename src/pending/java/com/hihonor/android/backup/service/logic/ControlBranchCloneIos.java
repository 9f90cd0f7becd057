/*
 * Chooses how each backup module is stored and which backup object handles it for clone transfers,
 * overriding the parent clone branch for contact and calendar data. Both store-handle methods
 * build the same per-module file path, so backup writes and restore reads use the same location.
 * Backup creates and opens that file. Restore only points the handler at an existing non-empty
 * file. Contact and calendar modules get their own backup objects; every other module falls back
 * to the parent's default.
 */
package com.hihonor.android.backup.service.logic;

import android.os.Handler;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.encryption.EncryptManager;
import com.hihonor.android.backup.service.logic.calendar.BackupCalendarIOSImp;
import com.hihonor.android.backup.service.logic.contact.BackupContactVCardCloneImp;

import java.io.File;
import java.io.IOException;

import unnamed.CodeUtils;
import unnamed.StringBuilderHelper;

public class ControlBranchCloneIos extends ControlBranchClone {
    private static final String CALENDAR_FILE_APPENDIX = ".ics";

    private static final String CONTACT_FILE_APPENDIX = ".vcf";

    private static final String TAG = "ControlBranchCloneIOS";

    /**
     * Only the extension depends on the data type: "contact" ends the path with ".vcf", "calendar"
     * with ".ics", and any other type, such as "sms", gets no extension.
     */
    private String getModuleFilePath(String backupFileDir, String backupFileName, String backupDataType) {
        String appendix = "";
        if ("contact".equals(backupDataType)) {
            appendix = ".vcf";
        } else if ("calendar".equals(backupDataType)) {
            appendix = ".ics";
        }
        StringBuilder sb = CodeUtils.newBuilder(backupFileDir);
        String str = File.separator;
        StringBuilderHelper.appendParts(sb, str, backupFileName, str, backupDataType);
        sb.append(appendix);
        return sb.toString();
    }

    @Override
    public StoreHandler getStoreHandle(String backupFileDir, String backupFileName, String backupDataType, Handler.Callback callBack) {
        LogUtil.i(TAG, "getStoreHandle IOS start");
        StoreHandler handler = EncryptManager.newStoreHandler("storHandlerForVFile", null, isNeedEncrypt());
        // A handler that could not be built is reported through the callback as message 11,
        // carrying the data type, and the null is returned.
        if (null == handler) {
            ControlThread.callbackSendMsg(callBack, 11, 0, 0, backupDataType);
            return handler;
        }
        String fileName = getModuleFilePath(backupFileDir, backupFileName, backupDataType);
        try {
            // Unlike the null-handler case, a create or open failure below only logs and returns
            // null, sending no callback message.
            handler.createFile(new File(fileName));
        } catch (IOException e) {
            LogUtil.e(TAG, "createFile err.");
            return null;
        }
        if (!handler.open(fileName)) {
            LogUtil.e(TAG, "open file err.");
            return null;
        }
        return handler;
    }

    @Override
    public StoreHandler getStoreHandleForRestore(String backupFileDir, String backupFileName, String backupDataType, String backupPathFile, Handler.Callback callBack) {
        StoreHandler handler = EncryptManager.newStoreHandler("storHandlerForVFile", null, isNeedEncrypt());
        String filePath = getModuleFilePath(backupFileDir, backupFileName, backupDataType);
        LogUtil.i(TAG, "getStoreHandleForRestore IOS start");
        File file = new File(filePath);
        // A missing or zero-length file counts as nothing to restore, as does a null handler; each
        // case sends message 1067 and returns null.
        if (!file.exists() || file.length() <= 0 || handler == null) {
            ControlThread.callbackSendMsg(callBack, 1067, 0, 0, backupDataType);
            return null;
        }
        // The handler is not opened here; it only records the full path of the existing file.
        handler.setFullFileName(file.getPath());
        return handler;
    }

    @Override
    public BackupObject newBackupObject(String moduleId, Handler.Callback action) {
        // The module name is set on each specific implementation before it is returned.
        if ("contact".equals(moduleId)) {
            BackupObject obj = new BackupContactVCardCloneImp();
            obj.setModuleName(moduleId);
            return obj;
        } else if ("calendar".equals(moduleId)) {
            BackupObject obj2 = new BackupCalendarIOSImp();
            obj2.setModuleName(moduleId);
            return obj2;
        } else {
            return newBackupObjectDefaultImp(moduleId);
        }
    }
}
