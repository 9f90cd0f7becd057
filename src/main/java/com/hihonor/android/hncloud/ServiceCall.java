package com.hihonor.android.hncloud;

/**
 * One call made once the common service is bound (CommonServiceClient.callService).
 */
public interface ServiceCall<T> {
    T call();
}
