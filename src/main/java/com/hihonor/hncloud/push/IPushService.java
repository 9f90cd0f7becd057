package com.hihonor.hncloud.push;

import android.content.Context;

import androidx.annotation.Keep;

import com.hihonor.hncloud.router.push.PushCallBack;

/**
 * 推送服务类
 *
 */
@Keep
public interface IPushService {

    /**
     * 初始化
     * @param applicationContext 应用的applicationContext
     */
    void initPush(Context applicationContext);

    /**
     * 获取token接口
     * @param callback 回调
     * @param <T> 期待返回类型
     */
    <T> void getPushToken(PushCallBack<T> callback);

    /**
     * 删除token接口
     * @param callback 回调
     * @param <T> 期待返回类型
     */
    <T> void deletePushToken(PushCallBack<T> callback);
}
