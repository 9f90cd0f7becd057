package com.hihonor.android.hncloud.sync.bean;

/**
 * One local record as the app lists it for a sync: its id, whether it changed since the last sync
 * (dirty 1) and whether it carries files (haveFile 1).
 */
public class LocalId {
    private String id;

    private int dirty;

    private int haveFile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDirty() {
        return dirty;
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public int getHaveFile() {
        return haveFile;
    }

    public void setHaveFile(int haveFile) {
        this.haveFile = haveFile;
    }

    @Override
    public String toString() {
        return "LocalId{id=" + id + ", dirty=" + dirty + ", haveFile=" + haveFile + "}";
    }
}
