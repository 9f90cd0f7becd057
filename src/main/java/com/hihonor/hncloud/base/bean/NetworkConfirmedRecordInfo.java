/*
 * Records a request by host, encoded path and method; the constructor fills all three, and setters
 * can replace any of them afterwards.
 */
package com.hihonor.hncloud.base.bean;

/**
 * Unlike the other beans here it does not implement Serializable and overrides neither toString
 * nor equals, so two records with the same values compare unequal.
 */
public class NetworkConfirmedRecordInfo {
    private String host;
    private String encodedPath;
    private String requestMethod;

    public NetworkConfirmedRecordInfo(String host, String encodedPath, String requestMethod) {
        this.host = host;
        this.encodedPath = encodedPath;
        this.requestMethod = requestMethod;
    }

    public String getEncodedPath() {
        return encodedPath;
    }

    public String getHost() {
        return host;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setEncodedPath(String encodedPath) {
        this.encodedPath = encodedPath;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }
}
