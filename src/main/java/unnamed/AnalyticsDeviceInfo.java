package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Device identifiers of one analytics event (tag and type), sent as JSON keyed by field name. */
public final class AnalyticsDeviceInfo {
    public String udid;
    public String deviceId;
    public String aaid;
    public String imei;
    public String sn;
    public String oaid;
    public String honorOaid;
    public String upid;
    public String accountBrandId;
    public JSONObject extraInfo;

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("udid", udid).put("deviceId", deviceId).put("aaid", aaid).put("imei", imei).put("sn", sn);
        o.put("oaid", oaid).put("honorOaid", honorOaid).put("upid", upid).put("accountBrandId", accountBrandId);
        return o.put("extraInfo", extraInfo);
    }
}
