/*
 * Carries one module's callback result in public fields: a return code, the app id it concerns,
 * and a Bundle of details.
 */
package com.hihonor.hncloud.backup.system.clone.bean;

import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * 备份异步回调结果
 */
@Keep
public class ModuleInfoResult {
    /**
     * 返回码
     */
    public int code;

    public String appId;

    public Bundle bundle;
}
