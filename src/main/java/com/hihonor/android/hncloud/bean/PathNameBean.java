package com.hihonor.android.hncloud.bean;

/**
 * Name and hash of a file sent with an uploaded record.
 */
public class PathNameBean {
    private final String name;

    private final String hash;

    public PathNameBean(String name, String hash) {
        this.name = name;
        this.hash = hash;
    }

    public String getName() {
        return name;
    }

    public String getHash() {
        return hash;
    }
}
