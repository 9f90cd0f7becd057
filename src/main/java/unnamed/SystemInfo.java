/*
 * Plain holder of eleven string fields set by the caller, turned into a JSONObject keyed by field
 * name.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** System and app facts of one analytics event, sent as JSON keyed by field name. */
public final class SystemInfo {
    public String magicVersion;
    public String romVersion;
    public String firstValue;
    public String systemRomVerOthers;
    public String packageName;
    public String appVersion;
    public String channel;
    public String oaidTrackingFlag;
    public String handsetBrandId;
    public String appBrandId;
    public String handsetManufacturer;

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        // JSONObject.put with a null value removes the key instead of storing null, so unset
        // fields are left out of the output; put returns the same object, which lets the calls
        // chain.
        o.put("magicVersion", magicVersion).put("romVersion", romVersion).put("firstValue", firstValue);
        o.put("systemRomVerOthers", systemRomVerOthers).put("packageName", packageName).put("appVersion", appVersion);
        o.put("channel", channel).put("oaidTrackingFlag", oaidTrackingFlag).put("handsetBrandId", handsetBrandId);
        // The last put returns o itself, so the caller gets the object with all eleven keys
        // attempted.
        return o.put("appBrandId", appBrandId).put("handsetManufacturer", handsetManufacturer);
    }
}
