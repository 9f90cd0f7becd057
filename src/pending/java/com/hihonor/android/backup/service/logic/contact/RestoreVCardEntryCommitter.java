/*
 * Writes vCard entries into the contacts provider in batches. onEntryCreated appends each entry's
 * operations to a shared list and applies them once the list holds 480 or more operations, and
 * onEnd applies whatever remains. When a batch fails, retryApplyBatch re-applies the entries
 * gathered since the last flush one by one, so a failing entry does not take the others with it.
 * onEnd sets both lists to null, so it must come last.
 */
package com.hihonor.android.backup.service.logic.contact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.SQLException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.hihonor.android.backup.common.utils.ValidateUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.util.ArrayList;

import unnamed.VCardEntry;

/**
 * 数据恢复Committer实现
 */
public class RestoreVCardEntryCommitter {
    private static final String TAG = "RestoreVCardEntryCommitter";
    /**
     * Counts operations, not entries; since one entry adds several operations, a batch can pass
     * this size by up to one entry's worth.
     */
    private static final int MIN_PUSH_LENGTH = 480;
    private final ContentResolver mContentResolver;
    private ArrayList<VCardEntry> mVcardEntryList = new ArrayList<VCardEntry>();
    /**
     * Starts as null; the first toOperations call receives null, and the list it returns is kept
     * from then on.
     */
    private ArrayList<ContentProviderOperation> mOperationList;

    public RestoreVCardEntryCommitter(ContentResolver resolver) {
        mContentResolver = resolver;
    }

    public void onStart() {}

    // 推送数据到contentProvide
    private Uri pushIntoContentResolver(ArrayList<ContentProviderOperation> operationList) {
        try {
            ContentProviderResult[] results = mContentResolver.applyBatch(ContactsContract.AUTHORITY,
                operationList);
            // The first result's Uri serves only as a success flag; an empty or missing result
            // counts as failure, the same as an exception.
            if ((results == null) || (results.length == 0) || (results[0] == null)) {
                return null;
            }
            return results[0].uri;
        } catch (RemoteException e) {
            LogUtil.e(TAG, "RemoteException happen");
        } catch (OperationApplicationException e) {
            LogUtil.e(TAG, "OperationApplicationException happen");
        } catch (SQLException e) {
            LogUtil.e(TAG, "sql execute err");
        } catch (Exception e) {
            // Every failure is logged and turned into null, so callers only ever see failure as a
            // null return.
            LogUtil.e(TAG, "execute err");
        }
        return null;
    }

    // 一条一条开始修复操作
    private void retryApplyBatch() {
        LogUtil.i(TAG, "start retry");
        if (ValidateUtils.isEmptyCollection(mVcardEntryList)) {
            LogUtil.i(TAG, "mVcardEntryList is null or empty");
            return;
        }
        ArrayList<VCardEntry> vcardEntryList = mVcardEntryList;
        for (VCardEntry vcardEntry : vcardEntryList) {
            // Reuses the shared list so that each entry's operations are applied on their own; a
            // failed entry is only logged and is not retried again.
            mOperationList.clear();
            mOperationList = vcardEntry.toOperations(mOperationList);
            Uri uri = pushIntoContentResolver(mOperationList);
            if (uri == null) {
                LogUtil.i(TAG, "retry fail");
            }
        }
    }

    public void onEnd() {
        if (!ValidateUtils.isEmptyCollection(mOperationList)) {
            // Applies the leftover operations that never reached the push threshold.
            Uri uri = pushIntoContentResolver(mOperationList);
            if (uri == null) {
                retryApplyBatch();
            }
        }
        mOperationList = null;
        mVcardEntryList = null;
    }

    public void onEntryCreated(VCardEntry vcardEntry) {
        if (vcardEntry == null) {
            LogUtil.e(TAG, "onEntryCreated : vcardEntry is null");
            return;
        }
        mVcardEntryList.add(vcardEntry);
        mOperationList = vcardEntry.toOperations(mOperationList);
        // For example, if the list holds 479 operations after an entry, nothing is pushed; the
        // entry that brings it to 480 or more triggers the push.
        if (mOperationList.size() < MIN_PUSH_LENGTH) {
            return;
        }
        Uri uri = pushIntoContentResolver(mOperationList);
        if (uri != null) {
            mOperationList.clear();
        } else {
            retryApplyBatch();
            // The retry leaves the last entry's operations in the list, so it is cleared here as
            // well.
            mOperationList.clear();
        }
        // Cleared on both paths so that the next batch tracks only entries added after this flush.
        mVcardEntryList.clear();
    }
}
