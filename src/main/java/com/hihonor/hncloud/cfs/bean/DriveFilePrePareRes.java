/*
 * Carries one file's prepare result in flat form: the block list and integer-keyed AuthInfo map
 * sit directly on it, together with fid, size, per-block size, shard id, cloudSplit, the
 * hex-encoded key and SHA-256, and a metaData string. Compared with FilePrePareRes, it has
 * metaData but no fekBytes, expiredTime or verifyOnly, and it does not nest a BlocksInfo. Its
 * accessors only store and return values.
 */
package com.hihonor.hncloud.cfs.bean;

import com.hihonor.hncloud.cfs.db.entity.Block;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DriveFilePrePareRes implements Serializable {
    private Map<Integer, AuthInfo> authInfoMap;
    private List<Block> blocks;
    /**
     * Primitive fields such as cloudSplit, fid, perBlockSize, shardId and size default to false or
     * 0 when never set, so a zero cannot be told apart from a missing value.
     */
    private boolean cloudSplit;
    private long fid;
    private String hexEncryptedKey;
    private String hexSHA256;
    /**
     * Held as a plain String here, whereas FileUploadInfo keeps its metaData as a Map.
     */
    private String metaData;
    private long perBlockSize;
    private long shardId;
    private long size;

    public Map<Integer, AuthInfo> getAuthInfoMap() {
        return this.authInfoMap;
    }

    public List<Block> getBlocks() {
        return this.blocks;
    }

    public long getFid() {
        return this.fid;
    }

    public String getHexEncryptedKey() {
        return this.hexEncryptedKey;
    }

    public String getHexSHA256() {
        return this.hexSHA256;
    }

    public String getMetaData() {
        return this.metaData;
    }

    public long getPerBlockSize() {
        return this.perBlockSize;
    }

    public long getShardId() {
        return this.shardId;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isCloudSplit() {
        return this.cloudSplit;
    }

    public void setAuthInfoMap(Map<Integer, AuthInfo> authInfoMap) {
        this.authInfoMap = authInfoMap;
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

    public void setHexEncryptedKey(String hexEncryptedKey) {
        this.hexEncryptedKey = hexEncryptedKey;
    }

    public void setHexSHA256(String hexSHA256) {
        this.hexSHA256 = hexSHA256;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPerBlockSize(long perBlockSize) {
        this.perBlockSize = perBlockSize;
    }

    public void setShardId(long shardId) {
        this.shardId = shardId;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
