/*
 * Opens a store by first decrypting its stored file into a temp working copy and then opening that
 * copy through the wrapped handler. When isDecrypt is false, it instead opens the given path
 * directly. close then deletes the whole temp folder, so the plain copy is removed together with
 * the folder when the handler is closed.
 */
package com.hihonor.android.backup.service.encryption;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;

/**
 * The type Store handler decrypt.
 *
 */
class StoreHandlerDecrypt extends StoreHandlerDecorated {
    private static final String LOG_TAG = "StoreHandlerDecrypt";

    /**
     * When false, open skips decryption and the working copy, though openFile still runs and
     * creates the temp folder.
     */
    private boolean isDecrypt;

    /**
     * Instantiates a new Store handler decrypt.
     *
     */
    public StoreHandlerDecrypt(StoreHandler storeHandler, String encryptKey, String encryptSalt, String encryptIV,
        boolean isDecrypt) {
        super(storeHandler, encryptKey, encryptSalt, encryptIV);
        this.isDecrypt = isDecrypt;
    }

    @Override
    public void close() {
        super.close();

        // Runs after the wrapped handler is closed, so the working copy is no longer open when its
        // folder is removed; clearing the field makes a second close skip the deletion.
        if (getTempFolder() != null) {
            FileHelper.deleteFile(getTempFolder());
            setTempFolder(null);
        }
    }

    @Override
    public String getParent() {
        // Answers with the directory of the stored file, not of the temp copy the handler actually
        // opened.
        if (getFullFileNameEncrypt() == null) {
            return null;
        }
        return new File(getFullFileNameEncrypt()).getParent();
    }

    @Override
    public boolean open(String fullFileName) {
        LogUtil.i(LOG_TAG, "time test --- restore apk data decrypt " + fullFileName + " begin ;isDecrypt"
            + isDecrypt);
        if (!openFile(fullFileName)) {
            return false;
        }
        if (!isDecrypt) {
            LogUtil.i(LOG_TAG, "not need decrypt");
            // Opens the name as passed, without any ".db" end that openFile may have added to the
            // stored path.
            return super.open(fullFileName);
        }
        // A decryption failure makes open fail; a missing source file is only logged and the
        // result comes from opening the temp path.
        File encFile = new File(getFullFileNameEncrypt());
        if (encFile.exists() && encFile.isFile()) {
            // Decrypts the stored file into the working copy, using the key, salt and IV given to
            // the constructor and the encryption type from EncryptManager.
            EncryptHelper encryptHelper = new EncryptHelper(EncryptManager.getEncryptType());
            if (!encryptHelper.decryptFile(getFullFileNameEncrypt(), getFullFileNameDecrypt(), getEncryptKey(),
                getEncryptSalt(), getEncryptIV())) {
                LogUtil.e(LOG_TAG, "[open] file decrypt failed");
                return false;
            }
        } else {
            LogUtil.e(LOG_TAG, "[open] file is not exist.");
        }
        boolean ret = super.open(getFullFileNameDecrypt());

        LogUtil.i(LOG_TAG, "time test --- restore apk data decrypt " + fullFileName + " end");
        return ret;
    }

}
