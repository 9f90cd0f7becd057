/*
 * Holds the string parameters for file encryption: a password, an encryption salt, an HMAC salt
 * and an IV, plus either one fek string or an array of them, depending on which of the two
 * constructors built the object. Fields are set only by the constructors and read through getters,
 * with no setters.
 */
package com.hihonor.android.backup.service.encryption;

public class FekInfo {
    private String fek;

    private String password;

    private String saltEnc;

    private String saltHmac;

    private String fekIv;

    private String[] fekInfo;

    /**
     * Leaves fekInfo unset, so getFekInfo returns null for objects built this way.
     */
    public FekInfo(String tempFek, String tempPassword, String tempSaltEnc, String tempSaltHmac, String tempFekIv) {
        this.fek = tempFek;
        this.password = tempPassword;
        this.saltEnc = tempSaltEnc;
        this.saltHmac = tempSaltHmac;
        this.fekIv = tempFekIv;
    }

    public String getFek() {
        return fek;
    }

    /**
     * Returns the stored array reference itself, so changes made by a caller are seen by every
     * other holder of this object.
     */
    public String[] getFekInfo() {
        return fekInfo;
    }

    public String getFekIv() {
        return fekIv;
    }

    public String getPassword() {
        return password;
    }

    public String getSaltEnc() {
        return saltEnc;
    }

    public String getSaltHmac() {
        return saltHmac;
    }

    /**
     * Leaves fek unset, so getFek returns null for objects built this way.
     */
    public FekInfo(String[] tempFekInfo, String tempPassword, String tempSaltEnc, String tempSaltHmac, String tempFekIv) {
        this.fekInfo = tempFekInfo;
        this.password = tempPassword;
        this.saltEnc = tempSaltEnc;
        this.saltHmac = tempSaltHmac;
        this.fekIv = tempFekIv;
    }
}
