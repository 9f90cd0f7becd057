package com.hihonor.android.support.bean;

import java.util.Map;

/** One switchable part of the help pages (yoyo, online_service, kb_base_url, ...) with its properties. */
public class Function {
    private String name;
    private boolean enable;
    private Map<String, String> props;

    public String getName() { return name; }
    public boolean isEnable() { return enable; }
    public String getProp(String key) { return props == null ? null : props.get(key); }
}
