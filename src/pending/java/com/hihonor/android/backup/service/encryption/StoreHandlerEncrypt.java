/*
 * Handler for an encrypted store file. open runs openFile to fix the stored path and temp folder,
 * then opens the wrapped handler on the name as given. delete calls the inherited delete and then
 * also removes the stored file. getParent reports that file's directory.
 */
package com.hihonor.android.backup.service.encryption;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;

/**
 * The type Store handler encrypt.
 *
 */
class StoreHandlerEncrypt extends StoreHandlerDecorated {
    private static final String LOG_TAG = "StoreHandlerEncrypt";

    private boolean mDeleted;

    private boolean isEncrypt = true;

    public StoreHandlerEncrypt(StoreHandler storeHandler, String encryptKey, String encryptSalt, String encryptIV,
        boolean isEncrypt) {
        super(storeHandler, encryptKey, encryptSalt, encryptIV);

        LogUtil.i(LOG_TAG, "StoreHandlerEncrypt isEncrypt ", isEncrypt);

        this.isEncrypt = isEncrypt;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void delete() {
        super.delete();

        // After deletion the stored path is cleared, so getParent and getFullFinallyFileName then
        // return null, and a repeated delete skips the file.
        if (getFullFileNameEncrypt() != null) {
            FileHelper.deleteFile(getFullFileNameEncrypt());
            setFullFileNameEncrypt(null);
        }
        mDeleted = true;
    }

    @Override
    public String getParent() {
        if (getFullFileNameEncrypt() == null) {
            return null;
        }
        return new File(getFullFileNameEncrypt()).getParent();
    }

    @Override
    public boolean open(String fullFileName) {
        // openFile must succeed first; a null name or a temp folder that cannot be created makes
        // open return false before the wrapped handler is touched.
        if (!openFile(fullFileName)) {
            return false;
        }
        return super.open(fullFileName);
    }

}
