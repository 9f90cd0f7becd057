/*
 * Stat record for one package, process and day that also carries a list of init entries (app id,
 * tag, init times). It writes itself to either a ContentValues row or a JSONObject, with different
 * key names for the two. Both forms embed the init entries as a JSON array string built by
 * buildInitInfoArray. Equality uses the stat id when both records have a positive one and
 * otherwise compares the identifying fields.
 */
package unnamed;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HaStatRecord extends BaseStatRecord {

    public String processName;

    /**
     * 进程的包名
     */
    public String packageName;

    public String sTimeDay;

    /**
     * 初始化次数 和appId，调用方tag
     */
    public ArrayList<InitTimesInfo> initInfos;

    /**
     * Creates a fresh record with one init entry whose initTimes joins sTime and the count, e.g.
     * sTime 5000 and count 3 give "5000-3".
     */
    public HaStatRecord(String processName, String packageName, String sTimeDay, String sdkVersion, String appVersion, long sTime, String appId, String tag, int initTimes) {
        super(sdkVersion, appVersion, sTime);
        this.processName = processName;
        this.packageName = packageName;
        this.sTimeDay = sTimeDay;
        this.initInfos = new ArrayList<>();
        InitTimesInfo init = new InitTimesInfo();
        init.appId = appId;
        init.tag = tag;
        init.initTimes = sTime + "-" + initTimes;
        this.initInfos.add(init);
    }

    /**
     * Rebuilds a record from stored columns. processName and initInfos stay null here, so
     * serializing yields an empty init array.
     */
    public HaStatRecord(long statDataId, int state, long cTime, String sTimeZone, String sdkVersion, String appVersion, String packageName, String sTimeDay) {
        super(statDataId,state,cTime,sTimeZone,sdkVersion,appVersion);
        this.packageName = packageName;
        this.sTimeDay = sTimeDay;
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        // Clearing first lets callers reuse one ContentValues without stale columns.
        cv.clear();
        cv.put("_sTimeDay", sTimeDay);
        cv.put("_cTime", cTime);
        cv.put("_sTime", sTime);
        cv.put("_sTimeZone",sTimeZone);
        cv.put("_sdkVersion", sdkVersion);
        cv.put("_appVersion", appVersion);
        cv.put("_packageName", packageName);
        cv.put("_state", state);
        cv.put("_reqId", reqId);
        cv.put("_processName", processName);
        JSONArray jsonArray = buildInitInfoArray();
        cv.put("_processInfo", jsonArray.toString());
        return cv;
    }

    @Override
    public void fillJson(JSONObject out) throws JSONException {
        // Id and creation time are written as strings. State, sTime and reqId are left out here,
        // unlike in the ContentValues form.
        out.put("haStatDataId", String.valueOf(statDataId));
        out.put("haStatCreateTime", String.valueOf(cTime));
        out.put("haStatTimeZone", sTimeZone);
        out.put("_lib_ver", sdkVersion);
        out.put("_app_ver", appVersion);
        out.put("_packageName", packageName);
        out.put("_processName", processName);
        out.put("_sTimeDay", sTimeDay);
        JSONArray jsonArray = buildInitInfoArray();
        out.put("_processInfo", jsonArray.toString());
    }

    /**
     * Serializes initInfos in order, and a null list gives an empty array. An exception stops the
     * loop, but the entries already added are still returned.
     */
    public final JSONArray buildInitInfoArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            if (initInfos != null) {
                for (InitTimesInfo item : initInfos) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("appid", item.appId);
                    jsonObj.put("tag", item.tag);
                    jsonObj.put("initTimes", item.initTimes);
                    jsonArray.put(jsonObj);
                }
            }
        } catch (Exception e) {
            // JSONException, NullPointException
        }
        return jsonArray;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other instanceof HaStatRecord) {
            HaStatRecord otherRecord = (HaStatRecord) other;
            // When both ids are positive they alone decide, e.g. ids 7 and 7 are equal whatever
            // the other fields. Otherwise day, package, process, zone, SDK version and app version
            // must all match; initInfos and state never take part.
            if(statDataId>0 && otherRecord.statDataId>0){
                return statDataId==otherRecord.statDataId;
            }

            if (!Objects.equals(this.sTimeDay, otherRecord.sTimeDay)) {
                return false;
            }
            if (!Objects.equals(this.packageName, otherRecord.packageName)) {
                return false;
            }
            if (!Objects.equals(this.processName, otherRecord.processName)) {
                return false;
            }

            if (!Objects.equals(this.sTimeZone, otherRecord.sTimeZone)) {
                return false;
            }
            if (!Objects.equals(this.sdkVersion, otherRecord.sdkVersion)) {
                return false;
            }

            return Objects.equals(this.appVersion, otherRecord.appVersion);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result;
        // Combines the six compared fields with the usual 31 multiplier, with null fields counting
        // as 0.
        result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (processName != null ? processName.hashCode() : 0);
        result = 31 * result + (sTimeZone != null ? sTimeZone.hashCode() : 0);
        result = 31 * result + (sTimeDay != null ? sTimeDay.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        return result;
    }

}
