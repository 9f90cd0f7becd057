/*
 * Describes a prepared file: identity and size fields (fid, shardId, size, perBlockSize), the
 * hex-encoded key and SHA-256, the cloudSplit and verifyOnly flags, an integer expiredTime, and a
 * nested BlocksInfo supplying the blocks, AuthInfo map and fekBytes. The accessors only store and
 * return fields.
 */
package com.hihonor.hncloud.cfs.bean;

import java.io.Serializable;

public class FilePrePareRes implements Serializable {
    /**
     * Stays null unless setBlocksInfo is called, so reaching blocks or credentials through it
     * needs a null check.
     */
    private BlocksInfo blocksInfo;
    private boolean cloudSplit;
    /**
     * Same name and int type as in FileRenewalInfo and SignResult; only SignResult derives a
     * timestamp from it.
     */
    private int expiredTime;
    private long fid;
    private String hexEncryptedKey;
    private String hexSHA256;
    private long perBlockSize;
    private long shardId;
    private long size;
    private boolean verifyOnly;

    public BlocksInfo getBlocksInfo() {
        return this.blocksInfo;
    }

    public int getExpiredTime() {
        return this.expiredTime;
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

    public boolean isVerifyOnly() {
        return this.verifyOnly;
    }

    public void setBlocksInfo(BlocksInfo blocksInfo) {
        this.blocksInfo = blocksInfo;
    }

    public void setCloudSplit(boolean cloudSplit) {
        this.cloudSplit = cloudSplit;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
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

    public void setPerBlockSize(long perBlockSize) {
        this.perBlockSize = perBlockSize;
    }

    public void setShardId(long shardId) {
        this.shardId = shardId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVerifyOnly(boolean verifyOnly) {
        this.verifyOnly = verifyOnly;
    }
}
