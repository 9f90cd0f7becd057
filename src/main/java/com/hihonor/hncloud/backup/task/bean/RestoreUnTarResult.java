/*
 * Holds a result made of an int code, a text description and an error module name. The constructor
 * sets all three, and the code getter and setter override the ones from AbstractBean.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.Keep;

import unnamed.AbstractBean;

@Keep
public class RestoreUnTarResult extends AbstractBean {
    private int code;

    private String desc;

    public RestoreUnTarResult(int code, String desc, String errorModule) {
        this.code = code;
        this.desc = desc;
        this.errorModule = errorModule;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
