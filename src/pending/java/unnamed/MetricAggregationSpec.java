/*
 * Immutable holder tying an aggregation target to a logback aggregation type and a configuration
 * string, all set once in the constructor.
 */
package unnamed;

import ch.qos.logback.core.util.AggregationType;

public final class MetricAggregationSpec {
    public final AggregationType aggregationType;
    public final String config;
    public final AggregationTarget metric;

    public MetricAggregationSpec(AggregationTarget metric, AggregationType aggregationType, String config) {
        this.metric = metric;
        this.aggregationType = aggregationType;
        this.config = config;
    }
}
