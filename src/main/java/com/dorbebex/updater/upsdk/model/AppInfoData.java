/*
 * Wraps a response of a code, a message and a list of AppInfo entries, with plain accessors. Its
 * toString prints the list through each entry's own toString, and a null list prints as "null".
 */
package com.dorbebex.updater.upsdk.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppInfoData
{
    private String code;

    private String message;

    private List<AppInfo> data;

    public String getCode()
    {
        return code;
    }

    public List<AppInfo> getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    @NotNull
    @Override
    public String toString()
    {
        return "AppInfoData{" + "code='" + code + '\'' + ", message='" + message + '\'' + ", data=" + data + '}';
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setData(List<AppInfo> data)
    {
        this.data = data;
    }
}
