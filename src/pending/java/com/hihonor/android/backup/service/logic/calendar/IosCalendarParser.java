/*
 * Fills a CalendarEvent from a parsed VEVENT ConfigNode. parseEvent resets the event's fields,
 * gathers reminders from VALARM children through addReminderInfo and addValidTime, then walks
 * every property in entry order and passes each to assignValueToEventInfo. That method turns dates
 * into milliseconds with one shared Time and maps status and calendar-type words to codes. It
 * sends LOCATION, DESCRIPTION and SUMMARY through decodeParameters and decodeParameterValue, using
 * ENCODING and CHARSET parameters that default to UTF-8, or to a SHIFT_JIS charset when
 * HwConfig.isOptEnabled is set.
 */
package com.hihonor.android.backup.service.logic.calendar;

import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.hihonor.android.backup.common.utils.ParseNumberUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.CalendarEvent;
import unnamed.CalendarParser;
import unnamed.CompositeKey;
import unnamed.ConfigNode;
import unnamed.HwConfig;
import unnamed.MediaUris;
import unnamed.ParameterValue;

/**
 * Holds one mutable Time, so every parse call on the same instance shares that object's state.
 */
public class IosCalendarParser implements CalendarParser {
    private static final String BASE_ENCODE = "BASE64";
    private static final String CANCELLED = "CANCELLED";
    private static final String CANCELLED_OR_DECLINED = "2";
    private static final String CHARSET_KEY = "CHARSET";
    private static final String COMPLETED = "COMPLETED";
    private static final String CONFIRMED = "CONFIRMED";
    private static final String CONFIRMED_STATUS = "1";
    private static final String DAY_FLAG = "D";
    private static final String DECLINED = "DECLINED";
    private static final String DESCRIPTION_TYPE = "DESCRIPTION";
    private static final String DTEND = "DTEND";
    private static final String DTSTART = "DTSTART";
    private static final String DUE = "DUE";
    private static final String ENCODING_KEY = "ENCODING";
    private static final String EVENTCALENDARTYPE = "EVENTCALENDARTYPE";
    private static final String EVENTIMAGETYPE = "EVENTIMAGETYPE";
    private static final String HOUR_FLAG = "H";
    private static final String IOS_ENCODE = "ISO-8859-1";
    private static final String LOCATION_TYPE = "LOCATION";
    private static final String MINUTE_FLAG = "M";
    private static final String QUOTED_PRINTABLE = "QUOTED-PRINTABLE";
    private static final String RRULE = "RRULE";
    private static final String SHIFT_JIS = "SHIFT_JIS";
    private static final String SOLAR = "SOLAR";
    private static final String START_FLAG = "-PT";
    private static final String STATUS = "STATUS";
    private static final String SUMMARY_TYPE = "SUMMARY";
    private static final String TAG = "IosCalendarParser";
    private static final String TENTATIVE = "TENTATIVE";
    private static final String TENTATIVE_STATUS = "0";
    private static final String TRIGGER_ZERO_VALUE = "-PT0M";
    private static final String UTF_ENCODE = "UTF-8";
    private static final String VALID_FLAG = "1";
    private static final String VEVENT = "VEVENT";
    /**
     * assignValueToEventInfo reuses this for DTSTART, DTEND and COMPLETED: each parse overwrites
     * its fields before toMillis(false) reads them.
     */
    private Time time = new Time();

    /**
     * Builds the reminder list, in minutes, from VALARM children. With no children the reminders
     * list stays as parseEvent reset it, empty.
     */
    private void addReminderInfo(ConfigNode configNode, CalendarEvent calendarEvent) {
        LogUtil.i(TAG, "addReminderInfo start");
        if (configNode.children == null || configNode.children.size() == 0) {
            return;
        }
        // Starts a fresh list, so only VALARM children add entries to it.
        calendarEvent.reminders = new ArrayList();
        Iterator it = configNode.children.iterator();
        while (it.hasNext()) {
            ConfigNode node = (ConfigNode) it.next();
            String vevent = node.name;
            LinkedHashMap<String, LinkedList<CompositeKey>> configMap = node.entries;
            if ("VALARM".equals(vevent)) {
                int descriptionNum = 0;
                int triggerNum = 0;
                List<CompositeKey> list = new ArrayList<>();
                // Entries of every key are flattened in LinkedHashMap insertion order, so triggers
                // are added in the order they were stored.
                for (String key : configMap.keySet()) {
                    list.addAll(configMap.get(key));
                }
                for (CompositeKey value : list) {
                    String type = value.prefix;
                    String timeData = value.suffix;
                    if (DESCRIPTION_TYPE.equals(type)) {
                        descriptionNum++;
                    }
                    if ("TRIGGER".equals(type)) {
                        addValidTime(calendarEvent, timeData);
                        triggerNum++;
                    }
                }
                // One description more than triggers means an alarm at the start time
                if (descriptionNum == triggerNum + 1) {
                    // Example: two DESCRIPTION lines and one TRIGGER add a second reminder,
                    // "-PT0M", which addValidTime turns into "0" minutes.
                    addValidTime(calendarEvent, TRIGGER_ZERO_VALUE);
                }
            }
        }
    }

    /**
     * Converts a trigger duration into minutes, as a string, and appends it to reminders. A null
     * input or one shorter than four characters is ignored and leaves reminderFlag as it was.
     * Examples: "-PT2H" gives 2*60 = "120", "-PT15M" gives "15", and "-P1D" gives 1*1440 = "1440".
     */
    private void addValidTime(CalendarEvent calendarEvent, String timeData) {
        try {
            if (timeData != null) {
                if (timeData.length() >= 4) {
                    String reminderTime = null;
                    // The flag is set before the form is checked. An unsupported suffix clears it
                    // to null and a later valid trigger sets it again, so the last trigger handled
                    // decides it.
                    calendarEvent.reminderFlag = "1";
                    if (timeData.startsWith(START_FLAG)) {
                        if (timeData.endsWith(HOUR_FLAG)) {
                            // substring(3, length-1) drops the "-PT" prefix and the unit letter.
                            reminderTime = String.valueOf(ParseNumberUtil.parseInt(timeData.substring(3, timeData.length() - 1)) * 60);
                        } else if (timeData.endsWith(MINUTE_FLAG)) {
                            reminderTime = timeData.substring(3, timeData.length() - 1);
                        } else {
                            calendarEvent.reminderFlag = null;
                        }
                    } else if (timeData.endsWith(DAY_FLAG)) {
                        // The day form has no "T", so only the two-character "-P" prefix is cut.
                        reminderTime = String.valueOf(ParseNumberUtil.parseInt(timeData.substring(2, timeData.length() - 1)) * 1440);
                    } else {
                        calendarEvent.reminderFlag = null;
                    }
                    calendarEvent.reminders.add(reminderTime);
                    return;
                }
            }
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, "addValidTime NumberFormatException");
        }
    }

    /**
     * Dispatches one property by its name, matched case-sensitively. Names that match nothing are
     * only logged.
     */
    private void assignValueToEventInfo(CalendarEvent ce, String prefix, String suffix, String encoding, String charset) {
        if (DTEND.equals(prefix)) {
            this.time.parse(suffix);
            ce.dtEnd = this.time.toMillis(false);
        } else if (DTSTART.equals(prefix)) {
            this.time.parse(suffix);
            ce.dtStart = this.time.toMillis(false);
        } else if (COMPLETED.equals(prefix)) {
            this.time.parse(suffix);
            ce.completed = this.time.toMillis(false);
        } else if (RRULE.equals(prefix)) {
            ce.rrule = suffix;
        } else if (STATUS.equals(prefix)) {
            // Status words match case-insensitively: TENTATIVE gives "0", CONFIRMED gives "1", and
            // CANCELLED or DECLINED gives "2". Any other word leaves status unchanged.
            if (TENTATIVE.equalsIgnoreCase(suffix)) {
                ce.status = "0";
            } else if (CONFIRMED.equalsIgnoreCase(suffix)) {
                ce.status = "1";
            } else if (CANCELLED.equalsIgnoreCase(suffix) || DECLINED.equalsIgnoreCase(suffix)) {
                ce.status = CANCELLED_OR_DECLINED;
            } else {
                LogUtil.d(TAG, "invalid status");
            }
        } else if (DUE.equals(prefix)) {
            ce.due = suffix;
        } else if (LOCATION_TYPE.equals(prefix)) {
            decodeParameters(prefix, ce, suffix, encoding, charset);
        } else if (DESCRIPTION_TYPE.equals(prefix)) {
            decodeParameters(prefix, ce, suffix, encoding, charset);
        } else if (SUMMARY_TYPE.equals(prefix)) {
            decodeParameters(prefix, ce, suffix, encoding, charset);
        } else if (EVENTCALENDARTYPE.equals(prefix)) {
            // Only the exact text SOLAR gives 0. Any other value, lowercase included, gives 1.
            if (SOLAR.equals(suffix)) {
                ce.calendarType = 0;
            } else {
                ce.calendarType = 1;
            }
        } else if (EVENTIMAGETYPE.equals(prefix)) {
            ce.eventImageType = suffix;
        } else {
            LogUtil.d(TAG, "invalid parameters");
        }
    }

    /**
     * Quoted-printable text, matched case-insensitively, is turned back into bytes in the given
     * charset and handed with that charset to MediaUris.appendTempSuffix. Other text is only
     * unfolded. An unsupported charset returns the input unchanged.
     */
    private String decodeParameterValue(String str, String encoding, String charset) {
        String data = str;
        try {
            if (QUOTED_PRINTABLE.equalsIgnoreCase(encoding)) {
                return MediaUris.appendTempSuffix(charset, data.getBytes(charset));
            }
            return unfoldContentLineFolding(data);
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "UnsupportedEncodingException while charSet decoding ");
            return data;
        }
    }

    /**
     * parseEvent gives these three properties a default encoding. encoding is therefore empty or
     * null here only when the ENCODING parameter's own value is.
     */
    private void decodeParameters(String prefix, CalendarEvent ce, String suffix, String encoding, String charset) {
        String str = suffix;
        if (TextUtils.isEmpty(encoding)) {
            if (!IOS_ENCODE.equalsIgnoreCase(charset)) {
                // With no encoding and a charset other than ISO-8859-1, each character is written
                // back as one ISO-8859-1 byte and the bytes are re-read in the declared charset.
                // Characters the ISO-8859-1 encoder cannot map become its replacement byte.
                ByteBuffer buffer = Charset.forName(IOS_ENCODE).encode(str);
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                try {
                    str = new String(bytes, charset);
                } catch (UnsupportedEncodingException e) {
                    Log.e("Utils", "Failed to encode: charset=" + charset);
                    // An unknown charset name empties the value instead of keeping the mis-read
                    // text.
                    str = "";
                }
            }
            if (LOCATION_TYPE.equals(prefix)) {
                ce.location = decodeParameterValue(str, encoding, charset);
            } else if (DESCRIPTION_TYPE.equals(prefix)) {
                ce.description = decodeParameterValue(str, encoding, charset);
            } else if (SUMMARY_TYPE.equals(prefix)) {
                ce.summary = decodeParameterValue(str, encoding, charset);
            } else {
                LogUtil.d(TAG, "encoding is null : unknow propertyName");
            }
        } else if (LOCATION_TYPE.equals(prefix)) {
            ce.location = decodeParameterValue(str, encoding, charset);
        } else if (DESCRIPTION_TYPE.equals(prefix)) {
            ce.description = decodeParameterValue(str, encoding, charset);
        } else if (SUMMARY_TYPE.equals(prefix)) {
            ce.summary = decodeParameterValue(str, encoding, charset);
        } else {
            LogUtil.d(TAG, "unknow propertyName");
        }
    }

    /**
     * Undoes iCalendar line folding by removing each CRLF that is followed by one space or tab.
     * Example: "Meet\r\n ing" becomes "Meeting". A null input returns null.
     */
    private String unfoldContentLineFolding(String str) {
        if (str != null) {
            return str.replaceAll("\r\n ", "").replaceAll("\r\n\t", "");
        }
        return null;
    }

    /**
     * Returns false, changing nothing, when either object is null or the node is not named VEVENT.
     * Otherwise it fills calendarEvent and returns true.
     */
    @Override
    public boolean parseEvent(ConfigNode configNode, CalendarEvent calendarEvent, String event) {
        LogUtil.i(TAG, "parseEvent start");
        if (calendarEvent == null || configNode == null) {
            return false;
        }
        ConfigNode configNode2 = configNode;
        LinkedHashMap<String, LinkedList<CompositeKey>> configMap = configNode2.entries;
        if (!VEVENT.equals(configNode2.name)) {
            return false;
        }
        CalendarEvent ce = calendarEvent;
        // Every field is reset first, so a reused CalendarEvent carries nothing over. -1 marks an
        // absent time and "0" an unset reminder flag.
        ce.description = null;
        ce.dtEnd = -1;
        ce.dtStart = -1;
        ce.due = null;
        ce.reminderFlag = "0";
        ce.completed = -1;
        ce.rrule = null;
        ce.status = null;
        ce.summary = null;
        ce.location = null;
        ce.timeZone = null;
        ce.eventImageType = null;
        ce.calendarType = 0;
        ce.reminders = new ArrayList();
        addReminderInfo(configNode2, ce);
        List<CompositeKey> list = new ArrayList<>();
        for (String key : configMap.keySet()) {
            list.addAll(configMap.get(key));
        }
        // When a property name repeats, the later value replaces the earlier one, because each
        // assignment overwrites its field.
        for (CompositeKey value : list) {
            String type = value.prefix;
            LinkedHashMap<String, LinkedList<ParameterValue>> pairs = value.entries;
            String propertyValue = value.suffix;
            String charset = null;
            String encoding = null;
            // Only the three text properties read ENCODING and CHARSET. Every other property
            // passes null for both, and assignValueToEventInfo never uses them for those types.
            if (LOCATION_TYPE.equals(type) || DESCRIPTION_TYPE.equals(type) || SUMMARY_TYPE.equals(type)) {
                List<ParameterValue> encodeList = pairs.get("ENCODING");
                if (encodeList == null || encodeList.size() <= 0) {
                    // The UTF-8 default counts as an encoding in decodeParameters, so the
                    // ISO-8859-1 re-read is skipped and the text is only unfolded.
                    encoding = UTF_ENCODE;
                } else {
                    encoding = encodeList.get(0).value;
                }
                List<ParameterValue> charSetList = pairs.get(CHARSET_KEY);
                if (charSetList == null || charSetList.size() <= 0) {
                    charset = UTF_ENCODE;
                    // This charset matters only for quoted-printable values or for an empty
                    // ENCODING value.
                    if (HwConfig.isOptEnabled) {
                        charset = SHIFT_JIS;
                    }
                } else {
                    charset = charSetList.get(0).value;
                }
            }
            assignValueToEventInfo(ce, type, propertyValue, encoding, charset);
            // Set inside the loop, so an event with no properties keeps timeZone null.
            ce.timeZone = Time.getCurrentTimezone();
        }
        return true;
    }
}
