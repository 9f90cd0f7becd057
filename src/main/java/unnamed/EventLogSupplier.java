/*
 * Builds, when asked, a one-line log message about an event being recorded. The message gives its
 * tag, its event id, both values of the sizes pair, the JSON object's key count and the data
 * length. All values are fixed at construction, and mode only picks the message prefix.
 */
package unnamed;

import android.util.Pair;

import org.json.JSONObject;

public final class EventLogSupplier implements ConfirmListener {
    public final int mode;
    public final String tag;
    public final String eventId;
    public final Pair sizes;
    public final JSONObject json;
    public final String data;

    public EventLogSupplier(String tag, String eventId, Pair sizes, JSONObject json, String data, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.eventId = eventId;
        this.sizes = sizes;
        this.json = json;
        this.data = data;
    }

    @Override
    public final Object apply() {
        String message;
        int mode = this.mode;
        String data = this.data;
        JSONObject json = this.json;
        Pair sizes = this.sizes;
        String tag = this.tag;
        String eventId = this.eventId;
        // Mode 0 uses the newTag prefix. Every other mode uses newTag4 and also adds type=0 before
        // nowSize.
        switch (mode) {
            case 0: {
                StringBuilder sb = LogUtil2.concat("onEvent newTag=", tag, ",eventId=", eventId, ",nowSize=");
                sb.append(sizes.first);
                sb.append(",isAddTask=");
                sb.append(sizes.second);
                sb.append(",size=");
                // This is the JSON object's key count, so {"a":1,"b":2} gives size=2.
                sb.append(json.length());
                sb.append(",length=");
                // Null data is reported as length 0 instead of failing, and data "abc" gives
                // length=3.
                sb.append(data != null ? data.length() : 0);
                sb.append(",isEncrypt=true");
                // The log switch is read but its value is not used here.
                boolean enabled = LogConfig.enabled;
                message = sb.toString();
                break;
            }
            default: {
                StringBuilder sb = LogUtil2.concat("onEvent newTag4=", tag, ",eventId=", eventId, ",type=0,nowSize=");
                sb.append(sizes.first);
                sb.append(",isAddTask=");
                sb.append(sizes.second);
                sb.append(",size=");
                sb.append(json.length());
                sb.append(",length=");
                sb.append(data != null ? data.length() : 0);
                sb.append(",isEncrypt=true");
                // The log switch is read but its value is not used here.
                boolean enabled = LogConfig.enabled;
                message = sb.toString();
                break;
            }
        }
        return message;
    }
}
