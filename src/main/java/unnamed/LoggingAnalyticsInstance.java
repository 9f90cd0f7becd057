package unnamed;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.Map;

/**
 * An analytics instance of one tag: its four report configs (slots 0 operation, 1 main, 2 client
 * operation time, 3 operation time), brand info, and the events it is given, which are logged.
 */
public class LoggingAnalyticsInstance implements HiAnalyticsInstance {
    public final String tag;
    public final AnalyticsReportConfig[] configs = new AnalyticsReportConfig[4];
    public final BrandInfo brandInfo = new BrandInfo();
    public String upid;

    public LoggingAnalyticsInstance(String tag) {
        this.tag = tag;
    }

    public void refresh(int slot, AnalyticsReportConfig config) {
        configs[slot] = config;
    }

    public void setOperConfig(AnalyticsReportConfig config) { configs[0] = config; }

    public void setMainConfig(AnalyticsReportConfig config) { configs[1] = config; }

    public void setClientOperTimeConfig(AnalyticsReportConfig config) { configs[2] = config; }

    public void setOperTimeConfig(AnalyticsReportConfig config) { configs[3] = config; }

    public void setHansetBrandId(String id) { brandInfo.hansetBrandId = id; }

    public void setHandsetManufacturer(String id) { brandInfo.handsetManufacturer = id; }

    public void setAccountBrandId(String id) { brandInfo.accountBrandId = id; }

    public void setAppBrandId(String id) { brandInfo.appBrandId = id; }

    public void setAppid(String id) { brandInfo.appId = id; }

    public void setUpid(int slot, String id) { upid = id; }

    public void onEvent(int slot, String eventId, Map data) {
        AnalyticsLogger.print(tag, "onEvent type=" + slot + " id=" + eventId + " " + data);
    }

    public void onReport(int slot) {
        AnalyticsLogger.print(tag, "onReport type=" + slot);
    }

    /** The report config item of slot type (0 oper, 1 maint, 2 preins, 3 diffprivacy); null when unset. */
    public PrioritizedItem getItem(int type) {
        AnalyticsReportConfig config = configs[type];
        return config == null ? null : config.item;
    }

    public PrioritizedItem getItemByType(String type) {
        for (int i = 0; i < configs.length; i++) {
            if (ListUtils2.typeName(i).equals(type)) {
                return getItem(i);
            }
        }
        return null;
    }
}
