/*
 * Total E-Tag comparison result holding an integer size and an incremental flag; with no
 * annotations, Gson uses the field names as JSON keys.
 */
package com.hihonor.hncloud.spm.bean.result;

/**
 * 比较totalETag接口返回结果
 *
 */
public class TotalEtagBean {
    private int size;
    private boolean isIncremental;

    public int getSize() {
        return size;
    }

    public boolean isIncremental() {
        return isIncremental;
    }

    public void setIncremental(boolean incremental) {
        isIncremental = incremental;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
