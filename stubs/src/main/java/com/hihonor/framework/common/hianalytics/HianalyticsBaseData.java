// Stand-in for the Honor network framework SDK: base type of analytics event data.
package com.hihonor.framework.common.hianalytics;

public class HianalyticsBaseData {
}
