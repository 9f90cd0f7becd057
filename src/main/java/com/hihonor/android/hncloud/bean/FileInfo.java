package com.hihonor.android.hncloud.bean;

/**
 * A file of a synced record as the server lists it.
 */
public class FileInfo {
    private String name;

    private String hash;

    private long size;

    private String path;

    public String getName() {
        return name;
    }

    public String getHash() {
        return hash;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
