// Stand-in for the vendor suggestion feedback event.
package com.hihonor.android.magicx.intelligence.suggestion.model;

public class EventFeedbackReq {
    private String intentType, eventStatus, eventId, packageName;
    private long createTime, beginTime;

    public String getIntentType() { return intentType; }
    public void setIntentType(String v) { intentType = v; }
    public void setEventStatus(String v) { eventStatus = v; }
    public void setEventId(String v) { eventId = v; }
    public void setPackageName(String v) { packageName = v; }
    public void setCreateTime(long v) { createTime = v; }
    public void setBeginTime(long v) { beginTime = v; }
}
