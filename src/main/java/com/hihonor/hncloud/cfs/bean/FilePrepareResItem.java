/*
 * Describes one file inside a FilePrepareResList: filename, fid, size, cloudSplit, the hex-encoded
 * key and SHA-256, and its Block list. It carries no AuthInfo map of its own. The credentials for
 * its blocks sit on the enclosing FilePrepareResList, so an item read on its own lacks them.
 */
package com.hihonor.hncloud.cfs.bean;

import com.hihonor.hncloud.cfs.db.entity.Block;

import java.io.Serializable;
import java.util.List;

public class FilePrepareResItem implements Serializable {
    /**
     * Stored and returned by reference, and null until setBlocks is called.
     */
    private List<Block> blocks;
    private boolean cloudSplit;
    private long fid;
    private String filename;
    private String hexEncryptedKey;
    private String hexSHA256;
    private long size;

    public List<Block> getBlocks() {
        return this.blocks;
    }

    public long getFid() {
        return this.fid;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getHexEncryptedKey() {
        return this.hexEncryptedKey;
    }

    public String getHexSHA256() {
        return this.hexSHA256;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isCloudSplit() {
        return this.cloudSplit;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }

    public void setCloudSplit(boolean cloudSplit) {
        this.cloudSplit = cloudSplit;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHexEncryptedKey(String hexEncryptedKey) {
        this.hexEncryptedKey = hexEncryptedKey;
    }

    public void setHexSHA256(String hexSHA256) {
        this.hexSHA256 = hexSHA256;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
