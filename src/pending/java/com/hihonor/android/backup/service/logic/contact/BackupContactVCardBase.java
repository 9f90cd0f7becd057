/*
 * Restores contacts from a vCard file. restoreVCardData counts "BEGIN:VCARD" tags to get the
 * progress total, then implementComposeOneEntity opens the file, builds the data projection and
 * local contact set, and passes a VCardEntryBuilder with a RestoreVCardEntryCommitter to
 * parseVCard. parseVCard steps the parser one entry at a time, sending progress through the
 * callback and stopping on abort. A broadcast follows every attempt that has a non-null file.
 */
package com.hihonor.android.backup.service.logic.contact;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;

import com.hihonor.android.backup.common.utils.FileHelperCMCC;
import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;
import com.hihonor.android.backup.service.utils.BackupUtils;
import com.hihonor.backup.service.cmcc.contact.vcard.exception.VCardParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.compress.utils.IOUtils;

import unnamed.VCardEntryBuilder;
import unnamed.VCardEntryHandler;
import unnamed.VCardParser;

public abstract class BackupContactVCardBase extends BackupContact
{
    private static final String TAG = "BackupContactVCardBase";

    private static final String[] CONTACTS_PROJECTION = new String[] { "_id" };

    /**
     * Set by restoreVCardData before parsing and sent as the total in every progress message.
     */
    protected int mBackupCount;

    /**
     * Keeps only those Data columns that are also keys in the vCard field table, in the provider's
     * column order. Provider columns a, b, c with table keys b, c, d give {b, c}.
     */
    private String[] getDataProjection(Context context)
    {
        String[] allDataProjection = BackupUtils.getColumnNames(context, ContactsContract.Data.CONTENT_URI);
        // construct projection array
        ArrayList<String> dataProjectionArrayList = new ArrayList<String>(allDataProjection.length);

        Map<String, ?> vCardDataFields = ContactConfigTable.Data.getDataFields();

        for (String filedName : allDataProjection)
        {
            // This field is in the allowed field list
            if (vCardDataFields.containsKey(filedName))
            {
                dataProjectionArrayList.add(filedName);
            }
        }

        // convert array list to array
        int listSize = dataProjectionArrayList.size();
        return dataProjectionArrayList.toArray(new String[listSize]);
    }

    /**
     * Returns 3 once the loop ends and 5 on IOException; the stream is closed on both paths. Each
     * true hasMoreEntries sends message 3, and each parse error or abort sends 5, all with a
     * running index. Results true, exception, true, false give (3,0), (5,1), (3,2).
     */
    private int parseVCard(InputStream inputStream, VCardEntryHandler vHandler, Handler.Callback callback,
        HashSet<Integer> contactsList)
    {
        int restoreNum = 0;

        Bundle bundle = new Bundle();
        // Tells the parser whether lunar birthdays are supported on this device.
        bundle.putBoolean("isSupportedLunarBirthday", isSupportLunarBirthday);

        // reset building VCardEntry and entries between producing every VCardEntry
        if (vHandler instanceof VCardEntryBuilder)
        {
            VCardEntryBuilder entryBuilder = (VCardEntryBuilder)vHandler;
            entryBuilder.currentEntry = null;
            entryBuilder.pendingEntries.clear();
        }

        try
        {
            VCardParser vCardParser = new VCardParser(bundle, contactsList);
            ((ArrayList)vCardParser.dispatcher.interpreters).add(vHandler);
            vCardParser.parseStream(inputStream);

            while (true)
            {
                try
                {
                    if (!vCardParser.hasMoreEntries())
                    {
                        break;
                    }

                    // Abort reports 5 and stops, but finishParsing still runs and the method still
                    // returns 3.
                    if (BackupObject.isAbort())
                    {
                        sendMsg(5, restoreNum++, mBackupCount, callback, null);
                        break;
                    }

                    sendMsg(3, restoreNum++, mBackupCount, callback, null);
                }
                catch (VCardParseException e)
                {
                    LogUtil.e(TAG, "parseVCard VCardException");
                    sendMsg(5, restoreNum++, mBackupCount, callback, null);
                }
            }

            vCardParser.finishParsing();
        }
        catch (IOException e)
        {
            LogUtil.e(TAG, "parseVCard IOException");
            return 5;
        }
        finally
        {
            IoUtils.closeQuietly(inputStream);
        }

        return 3;
    }

    /**
     * Returns 5 when the file is null, missing or cannot be opened; otherwise returns parseVCard's
     * result. It sets the inherited mDataProjection before parsing starts.
     */
    private int implementComposeOneEntity(Context context, File fileName, Handler.Callback message)
    {
        FileInputStream inputStream = null;
        try
        {
            if (null == fileName || !fileName.exists())
            {
                return 5;

            }

            try
            {
                inputStream = new FileInputStream(fileName);
                mDataProjection = getDataProjection(context);
                HashSet<Integer> contactsList = getLocalContactsData(context, null);
                VCardEntryBuilder entryBuilder = new VCardEntryBuilder();
                // The committer uses the context's ContentResolver, so entries the builder
                // produces are written through it.
                entryBuilder.entryHandlers.add(new RestoreVCardEntryCommitter(context.getContentResolver()));
                return parseVCard(inputStream, entryBuilder, message, contactsList);

            }
            catch (FileNotFoundException e)
            {
                LogUtil.e(TAG, "implementComposeOneEntity FileNotFoundException");
            }

            return 5;
        }
        finally
        {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * A null file returns 5 with no broadcast. Otherwise the broadcast is always sent, and the
     * state is returned with 0 mapped to 4.
     */
    public int restoreVCardData(Context context, File fileName, Handler.Callback message)
    {
        if (null == fileName)
        {
            return 5;
        }

        isSupportLunarBirthday = BackupContact.isSupportLunarBirthday(context);
        // The whole file is scanned for the tag before parsing, so progress has a total from the
        // first message.
        mBackupCount = FileHelperCMCC.getTagCountInFile(fileName, "BEGIN:VCARD");
        LogUtil.i(TAG, "restoreVCardData total count is:", Integer.valueOf(mBackupCount));

        int state = implementComposeOneEntity(context, fileName, message);
        sendBroadcastAfterRestoring(context);

        if (state == 0)
        {
            return 4;
        }

        return state;
    }
}
