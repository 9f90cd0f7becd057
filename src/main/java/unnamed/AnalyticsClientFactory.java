package unnamed;

import android.content.Context;

/**
 * Builder of an analytics instance: holds the slot configs (config1 slot 0, config2 slot 1) and
 * brand ids, and create registers the new instance under its tag. Null without a context.
 */
public final class AnalyticsClientFactory {
    public final Context context;
    public Object config1;
    public Object config2;
    public Object appId;
    public Object hansetBrandId;
    public Object appBrandId;
    public Object accountBrandId;
    public Object handsetManufacturer;

    public AnalyticsClientFactory(Context context) {
        this.context = context;
    }

    public LoggingAnalyticsInstance create(String tag) {
        if (context == null) {
            return null;
        }
        LoggingAnalyticsInstance listener = new LoggingAnalyticsInstance(tag);
        listener.refresh(0, (AnalyticsReportConfig) config1);
        listener.refresh(1, (AnalyticsReportConfig) config2);
        BrandInfo brandInfo = listener.brandInfo;
        brandInfo.appId = (String) appId;
        brandInfo.hansetBrandId = (String) hansetBrandId;
        brandInfo.appBrandId = (String) appBrandId;
        brandInfo.accountBrandId = (String) accountBrandId;
        brandInfo.handsetManufacturer = (String) handsetManufacturer;
        ButtonListener.getInstance().register(tag, listener);
        return listener;
    }
}
