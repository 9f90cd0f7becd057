/*
 * Generic push callback: onSuccess carries a typed result, onFailure a message.
 */
package com.hihonor.hncloud.router.push;

import androidx.annotation.Keep;

@Keep
public interface PushCallBack<T> {
    void onFailure(String str);

    void onSuccess(T t);
}
