/*
 * Mutable holder that pairs a success count with a total count and the destination root path they
 * refer to; the setters store any value unchecked, so nothing forces successCount to stay within
 * 0..totalCount.
 */
package com.hihonor.android.backup.service.logic.media;

public class MediaCount {
    private int successCount;
    private int totalCount;
    private String destRootPath;

    public MediaCount(int successCount, int totalCount, String destRootPath) {
        this.successCount = successCount;
        this.totalCount = totalCount;
        this.destRootPath = destRootPath;
    }

    public String getDestRootPath() {
        return destRootPath;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDestRootPath(String destRootPath) {
        this.destRootPath = destRootPath;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
