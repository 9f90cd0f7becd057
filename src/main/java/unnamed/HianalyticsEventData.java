package unnamed;

import com.hihonor.framework.common.hianalytics.HianalyticsBaseData;

/**
 * Adds nothing to HianalyticsBaseData; exists only as its own concrete type.
 */
public final class HianalyticsEventData extends HianalyticsBaseData {
}
