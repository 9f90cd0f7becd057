package unnamed;

/** One analytics report config, as AnalyticsConfigBuilder.buildConfig builds it. */
public final class AnalyticsReportConfig {
    public PrioritizedItem item;
}
