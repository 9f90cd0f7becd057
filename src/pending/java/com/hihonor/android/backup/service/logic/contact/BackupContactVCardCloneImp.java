/*
 * Clone variant of vCard contact restore: backup does nothing, and restore reads the vCard at the
 * store handler's full file name through restoreVCardData.
 */
package com.hihonor.android.backup.service.logic.contact;

import android.content.Context;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;

public class BackupContactVCardCloneImp extends BackupContactVCardBase
{
    private static final String TAG = "BackupContactVCardCloneImp";

    /**
     * Returned by onBackup, which does no work in this variant.
     */
    private static final int DEFAULT_RESULT_VALUE = -1;

    @Override
    public int onBackup(Context context, StoreHandler storeHandler, Handler.Callback msgHandler, Object obj, String password)
    {
        // no operation in clone backup
        return DEFAULT_RESULT_VALUE;
    }

    @Override
    public int onRestore(Context context, StoreHandler storeHandler, Handler.Callback msgHandler, Object obj, String password)
    {
        int result;
        LogUtil.i(TAG, "Restore contact.");

        // A missing handler or path gives 5 without calling restoreVCardData, so no broadcast is
        // sent in that case.
        if (storeHandler == null || storeHandler.getFullFileName() == null)
        {
            LogUtil.e(TAG, "onRestore : storeHandler or getFullFileName is null");
            result = 5;
        }
        else
        {
            File vCardFile = new File(storeHandler.getFullFileName());
            result = restoreVCardData(context, vCardFile, msgHandler);
        }

        return result;
    }
}
