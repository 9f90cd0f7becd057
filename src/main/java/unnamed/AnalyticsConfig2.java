package unnamed;

/** One analytics report config, as AnalyticsConfigBuilder.buildConfig builds it. */
public final class AnalyticsConfig2 {
    public PrioritizedItem item;
}
