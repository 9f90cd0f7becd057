/*
 * Groups a list of Block entries with their integer-keyed AuthInfo map and the fekBytes array;
 * FilePrePareRes nests one instance of it.
 */
package com.hihonor.hncloud.cfs.bean;

import com.hihonor.hncloud.cfs.db.entity.Block;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BlocksInfo implements Serializable {
    private Map<Integer, AuthInfo> authInfoMap;
    private List<Block> blocks;
    /**
     * The setter stores and the getter returns the same array reference, so a change made through
     * one holder is seen by all others.
     */
    private byte[] fekBytes;

    public BlocksInfo() {
    }

    public Map<Integer, AuthInfo> getAuthInfoMap() {
        return this.authInfoMap;
    }

    public List<Block> getBlocks() {
        return this.blocks;
    }

    public byte[] getFekBytes() {
        return this.fekBytes;
    }

    public void setAuthInfoMap(Map<Integer, AuthInfo> authInfoMap) {
        this.authInfoMap = authInfoMap;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }

    public void setFekBytes(byte[] fekBytes) {
        this.fekBytes = fekBytes;
    }
}
