// Stand-in for the HiAnalytics SDK instance interface.
package com.hihonor.hianalytics.process;

import java.util.Map;

public interface HiAnalyticsInstance {
    void onEvent(int type, String eventId, Map<String, String> values);

    void setAppid(String appId);

    void setHansetBrandId(String id);

    void setAppBrandId(String id);

    void setAccountBrandId(String id);

    void setHandsetManufacturer(String manufacturer);
}
