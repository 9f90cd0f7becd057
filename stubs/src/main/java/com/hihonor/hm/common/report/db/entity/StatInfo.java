// Stand-in for the Honor hm report library's StatInfo entity, a row of the stat_info table (served by no registry).
package com.hihonor.hm.common.report.db.entity;

import java.util.Date;

public class StatInfo {
    public Long id;
    public Date date;
    public String serviceTag;
    public String eventId;
    public String dimension;
    public String statObj;
    public StatMethod statMethod;
    public Long statValue;

    public enum StatMethod {
        COUNT, SUM, MAX, MIN
    }

    public StatInfo(String serviceTag, String eventId) {
        this.serviceTag = serviceTag;
        this.eventId = eventId;
    }
}
