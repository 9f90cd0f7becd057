// Stand-in for the log-service producer's send callback.
package com.tencentcloudapi.cls.android.producer;

public interface Callback {
    default void onCompletion(boolean success, String message) {
    }
}
