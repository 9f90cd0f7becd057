// Stand-in for the log-service producer settings: where logs go and with which credentials.
package com.tencentcloudapi.cls.android.producer;

import android.content.Context;

public class AsyncProducerConfig {
    final String endpoint;
    volatile String secretId, secretKey, token;

    public AsyncProducerConfig(Context context, String endpoint, String secretId, String secretKey, String token, String sourceIp) {
        this.endpoint = endpoint;
        resetSecurityToken(secretId, secretKey, token);
    }

    public void resetSecurityToken(String secretId, String secretKey, String token) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
    }
}
