package com.hihonor.hncloud.base.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

public class BaseResult implements Serializable {
    /** 错误码 */
    protected int code;

    /** 错误描述 */
    protected String desc;

    /** 服务端时间 */
    protected transient Date date;

    /**
     * 获取响应的错误码
     *
     * @return int 错误码
     */
    public int getCode() {
        return this.code;
    }

    /**
     * 获取服务端时间
     *
     * @return Date 服务端时间
     */
    public Date getDate() {
        // date is transient, so Java serialization skips it and a deserialized copy returns null
        // here.
        return date;
    }

    /**
     * 获取响应的错误描述
     *
     * @return String 错误描述
     */
    public String getDesc() {
        return this.desc;
    }

    /**
     * 请求结果是否成功
     *
     * @return boolean 请求结果是否成功
     */
    public boolean isSuccessful() {
        // code defaults to 0, so a result whose code was never set counts as successful.
        return this.code == 0;
    }

    /**
     * 设置错误代码
     *
     * @param code 错误代码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置服务端时间
     *
     * @param date 服务端时间
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * 设置错误描述
     *
     * @param desc 错误描述
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    @NonNull
    public String toString() {
        return "BaseResult{" + "code=" + this.code + ", desc='" + this.desc + '\'' + ", date=" + date + '}';
    }
}
