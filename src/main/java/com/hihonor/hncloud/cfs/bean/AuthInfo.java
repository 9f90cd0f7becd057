/*
 * Holds one set of storage access details (keys, security token, authorization string, bucket,
 * endpoint, region and a provider number) as a Serializable value whose accessors store and return
 * fields unchanged, with no validation. It is the value type of the integer-keyed authInfoMap
 * carried by BlocksInfo, DriveFilePrePareRes and FilePrepareResList.
 */
package com.hihonor.hncloud.cfs.bean;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    private String accessKey;
    private String authorization;
    private String bucket;
    private String endpoint;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    private int osProviderId;
    private String region;
    /**
     * Java serialization writes secretKey and securityToken along with every other field, since
     * none is marked transient.
     */
    private String secretKey;
    private String securityToken;

    public String getAccessKey() {
        return this.accessKey;
    }

    public String getAuthorization() {
        return this.authorization;
    }

    public String getBucket() {
        return this.bucket;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public int getOsProviderId() {
        return this.osProviderId;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public String getSecurityToken() {
        return this.securityToken;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setOsProviderId(int osProviderId) {
        this.osProviderId = osProviderId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
