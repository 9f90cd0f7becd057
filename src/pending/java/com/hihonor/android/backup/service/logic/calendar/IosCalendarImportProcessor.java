/*
 * Imports a vCalendar file into the device calendar provider, one Events row per VEVENT. run()
 * normalises the path, reads the whole file into memory and builds a node tree with initData,
 * which also sets the shared parser, timezone/version pair, reused ContentValues and
 * CalendarEvent. Each VEVENT child is then parsed into eventInfo, mapped into contentValues and
 * inserted, with reminder rows added for events whose hasAlarm is "1". Progress, partial failures
 * and full storage go to the listener as they happen. The final mStatus decides whether run()
 * reports finished or failed, or only logs after a cancel.
 */
package com.hihonor.android.backup.service.logic.calendar;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.common.utils.ParseNumberUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.backup.service.cmcc.calendar.VCalParser.FormatException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.compress.utils.BoundedInputStream;

import unnamed.BaseImportProcessor;
import unnamed.CalendarEvent;
import unnamed.CalendarParser;
import unnamed.ChangeEvent;
import unnamed.CodeUtils;
import unnamed.CollectionUtils;
import unnamed.CompositeKey;
import unnamed.ConfigNode;
import unnamed.ImportCallback;
import unnamed.StringPair;

public class IosCalendarImportProcessor extends BaseImportProcessor {
    private static final String ACCOUNT_TYPE = "com.android.hihonor.phone";

    private static final String DEFAULT_NAME = "Phone";

    private static final int IMPORT_FAIL = 0;

    private static final int IMPORT_FINISH = 1;

    private static final int IMPORT_SUCCESS = 2;

    /**
     * Upper limit, in characters, on the stored event description.
     */
    private static final int MAX_LENGTH = 5000;

    /**
     * Byte cap on how much of the source file is read (500 MiB).
     */
    private static final int MAX_SIZE = 500 * 1024 * 1024;

    private static final int ROW_DEFAULT_VALUE = -1;

    private static final String TAG = "IosCalendarImportProcessor";

    private static final String UTF_ENCODE = "UTF-8";

    private static final String VALID_FLAG = "1";

    private static final String VEVENT = "VEVENT";

    /**
     * Handler callback and data handed back unchanged in every listener call.
     */
    Handler.Callback callback;

    Object callbackData;

    /**
     * Holds the calendar timezone offset in key and the VERSION value in value.
     */
    StringPair calendarInfo;

    CalendarParser calendarParser;

    ConfigNode component;

    List<ConfigNode> componentsList;

    ContentValues contentValues;

    /**
     * Counts events whose Events insert succeeded; changStatus compares it with the VEVENT count.
     */
    private int eventCount;

    CalendarEvent eventInfo;

    /**
     * Set only when an event fails to parse, not when its insert fails.
     */
    private boolean isSomeEventsFailed;

    public IosCalendarImportProcessor(String filePath, Context c, ImportCallback listener,
        Handler.Callback cb, Object object) {
        super(filePath, c, listener, cb, object);
        callback = cb;
        callbackData = object;
    }

    private void addDataToContentValues() {
        // The id is looked up again for every event; -1 goes into calendar_id when no matching
        // calendar exists or the query fails.
        int calenderId = getCalenderId(mContext, ACCOUNT_TYPE, DEFAULT_NAME);
        contentValues.put("calendar_id", calenderId);
        contentValues.put("accessLevel", 0);
        contentValues.put("hasExtendedProperties", 0);
        contentValues.put("selfAttendeeStatus", 1);
        contentValues.put("hasAttendeeData", 1);
        contentValues.put("dtstart", Long.valueOf(eventInfo.dtStart));
        contentValues.put("allDay", 0);
        String description = null;
        // Non-recurring events get a fixed end time and lastDate; recurring ones get a duration
        // instead and dtend and lastDate are cleared.
        if (TextUtils.isEmpty(eventInfo.rrule)) {
            contentValues.put("dtend", Long.valueOf(eventInfo.dtEnd));
            contentValues.put("duration", (String) null);
            contentValues.put("lastDate", Long.valueOf(eventInfo.lastDate));
        } else {
            if (eventInfo.duration == null) {
                // duration in seconds, e.g. "P3600S"
                eventInfo.duration = "P" + (eventInfo.dtEnd - eventInfo.dtStart) / 1000L + "S";
            }
            contentValues.put("duration", eventInfo.duration);
            contentValues.put("dtend", (Long) null);
            contentValues.put("lastDate", (String) null);
        }
        contentValues.put("eventLocation", eventInfo.location);
        contentValues.put("title", eventInfo.title);
        contentValues.put("eventStatus", eventInfo.status);
        String content = eventInfo.description;
        // Descriptions of 5000 characters or more are cut to the first 5000; a null description
        // leaves the column out entirely.
        if (content != null) {
            if (content.length() > 0 && content.length() >= MAX_LENGTH) {
                description = content.substring(0, MAX_LENGTH);
            } else {
                description = content;
            }
        }
        if (description != null) {
            contentValues.put("description", description);
        }
        contentValues.put("rrule", eventInfo.rrule);
        contentValues.put("eventTimezone", eventInfo.timezone);
        contentValues.put("hasAlarm", eventInfo.hasAlarm);
        contentValues.put("event_calendar_type", eventInfo.calendarType);
        contentValues.put("event_image_type", eventInfo.imageType);
    }

    /**
     * FINISH only when inserted events equal the VEVENT child count. A VEVENT child that is
     * skipped, or fails to parse or insert makes the result FAIL.
     */
    private void changStatus(int size) {
        int veventSize = 0;
        // Only the first size children are checked, and only those named VEVENT count, so a
        // calendar with three VEVENTs and two inserted events ends as FAIL.
        for (int i = 0; i < size; i++) {
            if (VEVENT.equals(componentsList.get(i).name)) {
                veventSize++;
            }
        }
        if (veventSize == eventCount) {
            mStatus = IMPORT_FINISH;
        } else {
            mStatus = IMPORT_FAIL;
        }
    }

    private int getCalenderId(Context context, String accountType, String accountName) {
        String selectionArgs = null;
        // The selection string has the account values written directly into it, with no selection
        // arguments; both set gives a match on type and name.
        if (accountName != null && accountType != null) {
            selectionArgs = CodeUtils.concat5("account_type='", accountType, "' AND account_name='",
                accountName, "'");
        } else if (accountType != null) {
            selectionArgs = CodeUtils.concat3("account_type='", accountType, "'");
        } else if (accountName != null) {
            selectionArgs = CodeUtils.concat3("account_name='", accountName, "'");
        } else {
            LogUtil.i(TAG, "invalid type");
        }
        ContentResolver resolver = context.getContentResolver();
        if (selectionArgs == null) {
            return -1;
        }
        Cursor cursor;
        try {
            // A null projection is passed, so column 0 read below is the first column the provider
            // returns.
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, null, selectionArgs, null, null);
            if (cursor == null) {
                return -1;
            }
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "getCalenderId IllegalStateException");
            return -1;
        } catch (SecurityException e2) {
            LogUtil.e(TAG, "Some permission error may happened!");
            return -1;
        } catch (IllegalArgumentException e3) {
            LogUtil.e(TAG, "queryBucketDataInternal IllegalArgument!");
            return -1;
        } catch (Exception e4) {
            LogUtil.e(TAG, "queryBucketDataInternal Exception!");
            return -1;
        }
        // An empty result means no calendar for this account; -1 is returned after closing the
        // cursor.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return -1;
        }
        int iCalenderId = cursor.getInt(0);
        cursor.close();
        return iCalenderId;
    }

    private void importDataFromVcsFile(String vCsFilePath) {
        if (vCsFilePath == null) {
            LogUtil.e(TAG, "importDataFromVcsFile : filePath is null");
            return;
        }
        LogUtil.i(TAG, "start to importDataFromVcsFile");
        BoundedInputStream bufIn = null;
        BufferedReader reader = null;
        InputStreamReader streamReader = null;
        FileInputStream fr = null;
        // Reset per import so a partial-failure flag from an earlier run does not carry over.
        isSomeEventsFailed = false;
        try {
            try {
                File opFile = new File(vCsFilePath);
                fr = new FileInputStream(opFile);
                // Reading stops silently after MAX_SIZE bytes, so a larger file is parsed from its
                // truncated text.
                bufIn = new BoundedInputStream(fr, (long) MAX_SIZE);
                streamReader = new InputStreamReader(bufIn, UTF_ENCODE);
                reader = new BufferedReader(streamReader);
                StringBuilder sb = new StringBuilder();
                // Lines are gathered with CRLF endings until end of file; all processing happens
                // only once readLine returns null.
                while (true) {
                    String str = reader.readLine();
                    if (str != null) {
                        sb.append(str);
                        sb.append("\r\n");
                    } else {
                        // A cancel before parsing sets IMPORT_SUCCESS, which run() only logs.
                        if (isCancelled()) {
                            mStatus = IMPORT_SUCCESS;
                            return;
                        }
                        // initData throws FormatException when no VCALENDAR root is found, which
                        // the catch below turns into IMPORT_FAIL.
                        initData(sb);
                        List<ConfigNode> componentsLists = componentsList;
                        if (componentsLists == null) {
                            mStatus = IMPORT_FAIL;
                            return;
                        }
                        int eventSize = componentsLists.size();
                        // The total reported here counts every child of the root, not only
                        // VEVENTs.
                        onImportParsedCallback(eventSize);
                        traversalUpdateVevent(eventSize);
                        onEventsImportFailCallback();
                        // After a cancel during traversal, mStatus keeps the IMPORT_SUCCESS set
                        // there and changStatus is skipped.
                        if (isCancelled()) {
                            return;
                        }
                        changStatus(eventSize);
                        return;
                    }
                }
            } catch (FormatException | IllegalArgumentException | IOException e) {
                LogUtil.i(TAG, "importDataFromVcsFile fail");
                mStatus = IMPORT_FAIL;
                return;
            }
        } finally {
            // Every stream in the chain is closed, each quietly, whether the import returned
            // normally or failed.
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(streamReader);
            IoUtils.closeQuietly(bufIn);
            IoUtils.closeQuietly(fr);
        }
    }

    private void initData(StringBuilder data) throws FormatException {
        // Line endings become \n and folded lines (a newline followed by a space or tab) are
        // joined to the previous line; where '=' ends a line, one space or tab is kept after it,
        // so "A=\n B" becomes "A= B".
        String vCard =
            data.toString().replaceAll("\r\n", "\n").replaceAll("\r", "\n").replaceAll("= ", "=  ")
                .replaceAll("=\t", "=\t\t").replaceAll("=\n ", "= \n ").replaceAll("=\n\t", "=\t\n\t")
                .replaceAll("\n ", "").replaceAll("\n\t", "");
        ChangeEvent log = new ChangeEvent();
        log.depth = 0;
        ConfigNode component = null;
        ConfigNode current = null;
        String[] lines = vCard.split("\n");
        // parseIndex is a static field shared across all instances; it is reset here before every
        // parse.
        CollectionUtils.parseIndex = 0;
        while (true) {
            try {
                // The loop ends only when parseIndex reaches the line count, and the body changes
                // it only in the catch, so stepping through lines is left to asSegment.
                int i = CollectionUtils.parseIndex;
                if (i >= lines.length) {
                    break;
                }
                current = CollectionUtils.asSegment(lines[i], log, current, lines);
                // the first parsed node is the root component
                if (component == null) {
                    component = current;
                }
            } catch (FormatException e) {
                Log.e("Sync", "Cannot parse.");
                CollectionUtils.parseIndex++;
            }
        }
        if (component != null) {
            LinkedHashMap<String, List<CompositeKey>> cks = component.entries;
            // Only a root named VCALENDAR is accepted; its children become the list of components
            // to import.
            if ("VCALENDAR".equals(component.name)) {
                this.component = component;
                componentsList = component.children;
                StringPair singleCalendarInfo = new StringPair();
                // The first TZ entry's suffix becomes the calendar's timezone key.
                List<CompositeKey> list = cks.get("TZ");
                CompositeKey tzCk = null;
                if (list != null && list.size() != 0) {
                    tzCk = list.get(0);
                }
                if (tzCk != null) {
                    singleCalendarInfo.key = tzCk.suffix;
                }
                // Without a TZ value, the device's raw UTC offset is formatted as sign, two-digit
                // hours and minutes; an offset of -18000000 ms gives "-05:00", and 19800000 ms
                // gives "+05:30".
                if (singleCalendarInfo.key == null || "".equals(singleCalendarInfo.key)) {
                    int gmt = TimeZone.getTimeZone(Time.getCurrentTimezone()).getRawOffset();
                    StringBuffer sb = new StringBuffer();
                    if (gmt < 0) {
                        sb.append("-");
                        gmt = -gmt;
                    } else {
                        sb.append("+");
                    }
                    int hour = gmt / 3600000;
                    int min = (gmt % 3600000) / 60000;
                    if (hour < 10) {
                        sb.append("0");
                        sb.append(hour);
                        sb.append(":");
                    } else {
                        sb.append(hour);
                        sb.append(":");
                    }
                    if (min < 10) {
                        sb.append("0");
                        sb.append(min);
                    } else {
                        sb.append(min);
                    }
                    singleCalendarInfo.key = sb.toString();
                }
                // The first VERSION entry, if any, becomes the pair's value, which the factory
                // only logs.
                List<CompositeKey> verList = cks.get("VERSION");
                CompositeKey verCk = null;
                if (verList != null && verList.size() != 0) {
                    verCk = verList.get(0);
                }
                if (verCk != null) {
                    singleCalendarInfo.value = verCk.suffix;
                }
                calendarInfo = singleCalendarInfo;
                calendarParser = IosCalendarFactory.getCalendarParser(calendarInfo);
                contentValues = new ContentValues();
                eventInfo = new CalendarEvent();
                // Per-import state is reset here, so initData must run before traversal and
                // changStatus.
                eventCount = 0;
                return;
            }
        }
        // Reached both when nothing parsed and when the root is not VCALENDAR.
        throw new FormatException("Expected VCALENDAR");
    }

    @SuppressLint("MissingPermission")
    private void insertRemainders(ContentResolver resolver, List<String> remainderTimeList, int eventId) {
        LogUtil.i(TAG, "start to insertRemainders");
        // One reminder row per trigger time, each with method 1 and the new event's id.
        ContentValues[] remaindersValues = new ContentValues[remainderTimeList.size()];
        LogUtil.i(TAG, "remaindersTimeList.size() = ", Integer.valueOf(remainderTimeList.size()));
        int i = 0;
        for (String triggerTime : remainderTimeList) {
            if (i >= 0 && i < remaindersValues.length) {
                remaindersValues[i] = new ContentValues();
                // A trigger time that does not parse as an integer is stored as 0 minutes.
                remaindersValues[i].put("minutes", Integer.valueOf(parseInt(triggerTime)));
                remaindersValues[i].put("method", (Integer) 1);
                remaindersValues[i].put("event_id", Integer.valueOf(eventId));
            }
            i++;
        }
        // A failed reminder insert is only logged; the event row stays and updateDatabase still
        // reports success.
        try {
            resolver.bulkInsert(CalendarContract.Reminders.CONTENT_URI, remaindersValues);
        } catch (SQLiteException e) {
            LogUtil.e(TAG, "Calendar bulkInsert SQLiteException");
        } catch (IllegalArgumentException e2) {
            LogUtil.e(TAG, "Calendar bulkInsert IllegalArgumentException");
        } catch (Exception e3) {
            LogUtil.e(TAG, "Calendar bulkInsert fail.");
        }
    }

    private void onEventsImportFailCallback() {
        // Called once after traversal, so several parse failures produce a single notification.
        if (mListener != null && isSomeEventsFailed) {
            LogUtil.w(TAG, "someEventsFailed");
            mListener.onSomeEventsImportFailed(callback, callbackData);
        }
    }

    private void onImportParsedCallback(int eventSize) {
        if (mListener != null) {
            LogUtil.i(TAG, "importDataFromVCSFile() calling onImportParsed(), total: ", Integer.valueOf(eventSize));
            // Sends 0, the value of IMPORT_FAIL, as the progress position alongside the total
            // child count.
            mListener.onImportParsed(callback, callbackData, IMPORT_FAIL, eventSize);
        }
    }

    /**
     * Returns 0 when the text is not a valid integer.
     */
    private int parseInt(String num) {
        int res = 0;
        try {
            res = ParseNumberUtil.parseInt(num);
        } catch (NumberFormatException ex) {
            LogUtil.e(TAG, "parseInt fail");
        }
        return res;
    }

    @SuppressLint({"NewApi"})
    private void runInternal() {
        // The path is converted to Unicode NFC before the file is opened.
        String filePath = Normalizer.normalize(mFilePath, Normalizer.Form.NFC);
        importDataFromVcsFile(filePath);
    }

    private void traversalUpdateVevent(int size) throws FormatException {
        for (int i = 0; i < size; i++) {
            // contentValues is cleared for every child so no column from the previous event is
            // carried into the next insert.
            contentValues.clear();
            ConfigNode configNode = componentsList.get(i);
            if (VEVENT.equals(configNode.name)) {
                // The cancel check runs only when a VEVENT is reached, so a cancel is noticed
                // between events, not during one.
                if (isCancelled()) {
                    mStatus = IMPORT_SUCCESS;
                    return;
                }
                // Only VEVENT children are imported. Other children are not counted in
                // changStatus.
                updateStatus(size, i, configNode);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private boolean updateDatabase() {
        addDataToContentValues();
        ContentResolver resolver = mContext.getContentResolver();
        LogUtil.i(TAG, "start to updateDatabase");
        Uri result;
        try {
            // A null Uri from the provider counts as a failed insert.
            result = resolver.insert(CalendarContract.Events.CONTENT_URI, contentValues);
            if (result == null) {
                return false;
            }
        } catch (IllegalStateException e) {
            if (mListener != null) {
                mListener.onMemoryFullException(callback, callbackData);
            }
            LogUtil.e(TAG, "start to updateDatabase IllegalStateException");
            return false;
        } catch (SQLiteFullException e2) {
            if (mListener != null) {
                mListener.onMemoryFullException(callback, callbackData);
            }
            LogUtil.e(TAG, "start to updateDatabase SQLiteFullException");
            return false;
        } catch (Exception e3) {
            LogUtil.e(TAG, "start to updateDatabase Exception");
            return false;
        }
        try {
            // The new row id is taken from the last path segment of the returned Uri; without one,
            // the event still counts as inserted but gets no reminders.
            String eventIdString = result.getLastPathSegment();
            if (eventIdString == null) {
                return true;
            }
            int eventId = ParseNumberUtil.parseInt(eventIdString);
            LogUtil.i(TAG, "eventId = ", Integer.valueOf(eventId), ", eventInfo.hasAlarm = ", eventInfo.hasAlarm);
            // Reminders are added only when hasAlarm is exactly "1".
            if ("1".equals(eventInfo.hasAlarm)) {
                insertRemainders(resolver, eventInfo.reminderList, eventId);
            }
            contentValues.clear();
            return true;
        } catch (NumberFormatException ee) {
            LogUtil.e(TAG, "invalid eventId, not need insertRemainders");
            contentValues.clear();
            return true;
        }
    }

    private void updateStatus(int size, int i, ConfigNode configNode) throws FormatException {
        // The same eventInfo object is filled for every event; a false result marks a partial
        // failure and nothing is inserted.
        boolean hasNoError = calendarParser.parseEvent(configNode, eventInfo, calendarInfo.key);
        if (hasNoError) {
            boolean isDbSuc = updateDatabase();
            LogUtil.i(TAG, "update db result is : ", Boolean.valueOf(isDbSuc), ", index is: ", Integer.valueOf(i));
            if (isDbSuc) {
                if (mListener != null) {
                    // Progress is reported as the child index plus one, against the total child
                    // count.
                    mListener.onImportParsed(callback, callbackData, i + IMPORT_FINISH, size);
                }
                // Adds 1 per successful insert; a failed insert neither counts nor sets
                // isSomeEventsFailed.
                eventCount += IMPORT_FINISH;
                return;
            }
            return;
        }
        isSomeEventsFailed = true;
    }

    @Override
    public void run() {
        runInternal();
        // mIsDone is set under the instance lock before the listener is called.
        synchronized (this) {
            mIsDone = true;
        }
        if (mListener != null) {
            // Only IMPORT_FINISH gives a finished callback; IMPORT_SUCCESS, set on cancel, is only
            // logged, and any other status is reported as a failure.
            if (mStatus == IMPORT_FINISH) {
                mListener.onImportFinished(callback, callbackData);
            } else if (mStatus == IMPORT_SUCCESS) {
                LogUtil.d(TAG, "unknow status");
            } else {
                mListener.onImportFailed(callback, callbackData);
            }
        }
    }
}
