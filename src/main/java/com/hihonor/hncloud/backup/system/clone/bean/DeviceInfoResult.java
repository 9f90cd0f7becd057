/*
 * Carries device information from a callback as a public Bundle, next to a private code.
 */
package com.hihonor.hncloud.backup.system.clone.bean;

import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * 备份异步回调结果
 */
@Keep
public class DeviceInfoResult {
    public Bundle bundle;
    private int code;
}
