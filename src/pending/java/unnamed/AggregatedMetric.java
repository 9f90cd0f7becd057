/*
 * Holds a metric name, its aggregation type and its bean property source, plus a started flag and
 * a result that can change after construction.
 */
package unnamed;

import ch.qos.logback.core.util.AggregationType;

public final class AggregatedMetric {
    public final AggregationType aggregationType;
    public final String name;
    public final BeanPropertyAccess source;
    public boolean started;
    public Object result;

    public AggregatedMetric(BeanPropertyAccess source, AggregationType aggregationType, String name) {
        this.source = source;
        this.aggregationType = aggregationType;
        this.name = name;
    }
}
