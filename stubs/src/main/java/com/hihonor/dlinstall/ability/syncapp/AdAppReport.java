// Stand-in for the app-market SDK's ad attribution of a download.
package com.hihonor.dlinstall.ability.syncapp;

public class AdAppReport {
    private String adId, adType, mediaId, adUnitId, mediaRequestId, adRequestId, channelInfo, extraJson;

    public String getAdId() { return adId; }
    public String getAdType() { return adType; }
    public String getMediaId() { return mediaId; }
    public String getAdUnitId() { return adUnitId; }
    public String getMediaRequestId() { return mediaRequestId; }
    public String getAdRequestId() { return adRequestId; }
    public String getChannelInfo() { return channelInfo; }
    public String getExtraJson() { return extraJson; }
}
