/*
 * Marker interface that adds no members to HiAnalyticsInstance and only gives it a local type
 * name.
 */
package unnamed;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;

public interface AnalyticsInstanceApi extends HiAnalyticsInstance {
}
