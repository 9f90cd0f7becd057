/*
 * The first constructor makes a new record: creation time and default time zone come from now, and
 * id and state stay 0. The second rebuilds a stored row, leaving sTime 0 and reqId null.
 * Subclasses write their own columns to ContentValues and JSON.
 */
package unnamed;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/** One statistics row: its database id, send state (0 = not yet sent) and version/time columns. */
public abstract class BaseStatRecord {
    public long statDataId;
    public int state;
    public long cTime;
    public long sTime;
    public String sTimeZone;
    public String sdkVersion;
    public String appVersion;
    public String reqId;

    public BaseStatRecord(String sdkVersion, String appVersion, long sTime) {
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;
        this.sTime = sTime;
        // Creation time is wall-clock milliseconds at construction, separate from the sTime passed
        // in.
        this.cTime = System.currentTimeMillis();
        this.sTimeZone = java.util.TimeZone.getDefault().getID();
    }

    public BaseStatRecord(long statDataId, int state, long cTime, String sTimeZone, String sdkVersion, String appVersion) {
        this.statDataId = statDataId;
        this.state = state;
        this.cTime = cTime;
        this.sTimeZone = sTimeZone;
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;
    }

    public abstract ContentValues toContentValues(ContentValues cv);

    public abstract void fillJson(JSONObject out) throws JSONException;
}
