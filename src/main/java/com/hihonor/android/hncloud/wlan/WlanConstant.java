package com.hihonor.android.hncloud.wlan;

/**
 * wlan 常量
 */
public interface WlanConstant {
    // Wlan特性启动同步时延
    int START_SYNC_DELAY = 7000;
    // 最大上限
    int WLAN_CONFIG_MAX_NUM = 1000;
    // 无线热点记录更新或新增失败，返回值-1
    int ADD_OR_UPDATE_FAILED = -1;
    // 无线热点记录更新或新增超过容量上限，返回值-2
    int ADD_OR_UPDATE_EXCEEDS_MAX = -2;
}
