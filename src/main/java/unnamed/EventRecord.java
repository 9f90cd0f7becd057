/*
 * Loads cached analytics events from JSON arrays into a map keyed first by a user or config tag
 * and then by each event's hash flag, with noExHashFlag used when the flag is missing.
 * readAllRecords reads the stored string for a key from the stat_v2_1 MMKV store and passes it to
 * readRecords, while readAppActions groups a string the caller supplies and fills each record
 * through fillFromJson. Event content is decrypted with the analytics config key while it is read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hianalytics.AnalyticsConfig;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord {
    public String content;
    public String eventId;
    public String eventTime;
    public String eventType;
    public String firstSessionEvent;
    public String hashFlag;
    public String sessionName;
    public String userKey;

    /**
     * Appends the record to the list under the key, creating the list on first use; the put is
     * needed for a new list and repeats the same reference for an existing one, so insertion order
     * within a key is kept.
     */
    public static void addRecord(HashMap hashMap, EventRecord eventRecord, String str) {
        List list = (List) hashMap.get(str);
        if (list == null) {
            list = new ArrayList();
        }
        list.add(eventRecord);
        hashMap.put(str, list);
    }

    /**
     * str is both the outer key and a source of user keys: for a tag like a-b-c, records without
     * their own userKey take c, and _default_config_tag is used whole.
     */
    public static void readAppActions(String str, HashMap hashMap, String str2) {
        String str4;
        try {
            if (TextUtils.isEmpty(str2)) {
                AnalyticsLogger.d("ActionData", "No data from cache sp!");
                return;
            }
            HashMap hashMap2 = new HashMap();
            JSONArray jSONArray2 = new JSONArray(str2);
            int length = jSONArray2.length();
            AnalyticsLogger.i("ActionData", "readDataToAppAction arrayLen=" + length);
            for (int i = 0; i < length; i++) {
                // optJSONObject yields null for a non-object entry, and fillFromJson then sets
                // nothing, so a blank record is still added under noExHashFlag.
                JSONObject optJSONObject = jSONArray2.optJSONObject(i);
                EventRecord eventRecord = new EventRecord();
                eventRecord.fillFromJson(optJSONObject);
                String str5 = eventRecord.userKey;
                if (str != null && !str.isEmpty()) {
                    String[] split = str.split("-");
                    if (split.length >= 1) {
                        if ("_default_config_tag".equals(str)) {
                            str5 = "_default_config_tag";
                        } else {
                            str5 = split[split.length - 1];
                        }
                    }
                }
                String str6 = eventRecord.userKey;
                // A userKey already on the record is kept; the value taken from the tag only fills
                // a missing one.
                if ((str6 == null || str6.isEmpty()) && str5 != null && !str5.isEmpty()) {
                    eventRecord.userKey = str5;
                }
                if (TextUtils.isEmpty(eventRecord.hashFlag)) {
                    str4 = "noExHashFlag";
                } else {
                    str4 = eventRecord.hashFlag;
                }
                addRecord(hashMap2, eventRecord, str4);
            }
            hashMap.put(str, hashMap2);
            AnalyticsLogger.i("ActionData", "readDataToAppAction usersDataSize=" + hashMap.size());
        } catch (JSONException unused) {
            AnalyticsLogger.warn("ActionData", "readDataToAppAction events is not json format");
        }
    }

    /**
     * Unlike readAppActions, an unparsable or empty array returns before touching hashMap, and
     * each entry is parsed in its own try, so one bad element is skipped without losing the
     * others.
     */
    public static void readRecords(String str, HashMap hashMap, String str2) {
        int i;
        JSONArray jSONArray;
        try {
            if (!TextUtils.isEmpty(str2)) {
                jSONArray = new JSONArray(str2);
            } else {
                jSONArray = null;
            }
        } catch (JSONException unused) {
            AnalyticsLogger.warn("EventRecord", "readDataToRecord occurJsonException");
            jSONArray = null;
        }
        if (jSONArray == null) {
            i = 0;
        } else {
            i = jSONArray.length();
        }
        if (i == 0) {
            AnalyticsLogger.d("EventRecord", "readDataToRecord emptyEventJsonArray");
            return;
        }
        AnalyticsLogger.d("EventRecord", "readDataToRecord eventJsonArrayLen=" + i);
        HashMap hashMap2 = new HashMap();
        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                EventRecord eventRecord2 = new EventRecord();
                if (jSONObject != null) {
                    String optString = jSONObject.optString("nc_common_flag");
                    eventRecord2.eventId = jSONObject.optString("event", "");
                    eventRecord2.eventTime = jSONObject.optString("eventtime");
                    eventRecord2.eventType = jSONObject.optString("type");
                    // This path reads the encrypted body from the content field, while
                    // fillFromJson reads it from properties.
                    eventRecord2.content = CommonUtils3.decryptAes(jSONObject.optString("content"), AnalyticsConfig.getInstance().getHaKey()).second;
                    // Entries whose decrypted content is empty are logged and left out, so the
                    // outer key can map to an empty map.
                    if (TextUtils.isEmpty(eventRecord2.content)) {
                        AnalyticsLogger.warn("EventRecord",
                                "cache content is empty withID=" + eventRecord2.eventId + ",hashCodeEx=" + optString
                                + ",recordTime=" + eventRecord2.eventTime + ",eventDataType=" + eventRecord2.eventType
                                + ",userKey=" + str);
                    } else {
                        eventRecord2.hashFlag = optString;
                        if (jSONObject.has("event_session_name")) {
                            eventRecord2.sessionName = jSONObject.optString("event_session_name");
                            eventRecord2.firstSessionEvent = jSONObject.optString("first_session_event");
                        }
                        if (TextUtils.isEmpty(optString)) {
                            addRecord(hashMap2, eventRecord2, "noExHashFlag");
                        } else {
                            addRecord(hashMap2, eventRecord2, optString);
                        }
                    }
                }
            } catch (JSONException unused2) {
                AnalyticsLogger.warn("EventRecord", "readDataToRecord events is not json format");
            }
        }
        hashMap.put(str, hashMap2);
        AnalyticsLogger.d("EventRecord", "readDataToRecord usersDataSize=" + hashMap.size());
    }

    /**
     * A null object leaves every field as it was; for missing keys the optString calls give empty
     * strings, and hashFlag likewise becomes empty when nc_common_flag is absent.
     */
    public final void fillFromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        this.eventTime = jSONObject.optString("eventtime", "");
        this.eventId = jSONObject.optString("event", "");
        this.eventType = jSONObject.optString("type", "");
        this.content = CommonUtils3.decryptAes(jSONObject.optString("properties"), AnalyticsConfig.getInstance().getHaKey()).second;
        if (jSONObject.has("event_session_name")) {
            this.sessionName = jSONObject.optString("event_session_name");
            this.firstSessionEvent = jSONObject.optString("first_session_event");
        }
        this.hashFlag = jSONObject.optString("nc_common_flag");
    }

    /**
     * Returns null when the MMKV store or the context is missing, and a map holding an empty inner
     * map, or nothing at all, when the key has no usable events.
     */
    public static HashMap readAllRecords(Context context, String str) {
        MMKV d = MMKV.mmkvWithID("stat_v2_1");
        if (d != null && context != null) {
            HashMap hashMap = new HashMap();
            readRecords(str, hashMap, d.decodeString(str));
            return hashMap;
        }
        AnalyticsLogger.error("EventRecord", "readAllRecordsNew illegal context=" + context + ",mmkv=" + d);
        return null;
    }

    /** A V1 event read back from its cache line: constants text and event time. */
    public String constants;
    public long timestamp;
}
