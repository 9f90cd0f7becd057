package unnamed;

/** Set-up of the default analytics instance: its context, app id and the builders of its slots. */
public final class AnalyticsConfSetup {
    public Object context;
    public Object appId;
    public AnalyticsConfigBuilder mainBuilder;
    public AnalyticsConfigBuilder operBuilder;
    public AnalyticsConfigBuilder operTimeBuilder;

    // Slot 1 is the main config and slot 0 the operation config, as in LoggingAnalyticsInstance.refresh.
    public void setCollectUrl(int slot, String url) {
        AnalyticsConfigBuilder builder = slot == 1 ? mainBuilder : slot == 0 ? operBuilder : null;
        if (builder != null) {
            builder.setCollectUrl(url);
        }
    }
}
