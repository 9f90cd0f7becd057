/*
 * Serializable holder for token data: the access and refresh tokens, their types, a push-token
 * state and two long values. Each field has a plain getter and setter that do no validation. Unset
 * strings read as null and unset longs as 0.
 */
package com.hihonor.hncloud.account.net;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields changes that derived ID.
 */
public class ServerTokenBean implements Serializable {
    private String token;
    private String pushTokenState;

    private String tokenType;
    private String refreshToken;
    private String issuedTokenType;
    private long expiresIn;
    private long thresholdIn;

    public void setToken(String token) {
        this.token = token;
    }

    public String getPushTokenState() {
        return pushTokenState;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setIssuedTokenType(String issuedTokenType) {
        this.issuedTokenType = issuedTokenType;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setThresholdIn(long thresholdIn) {
        this.thresholdIn = thresholdIn;
    }

    public void setPushTokenState(String pushTokenState) {
        this.pushTokenState = pushTokenState;
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getIssuedTokenType() {
        return issuedTokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getThresholdIn() {
        return thresholdIn;
    }
}
