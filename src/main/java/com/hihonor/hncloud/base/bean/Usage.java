/*
 * Holds storage totals as three independent longs; nothing computes free from used and limit, so
 * used 30 and limit 100 give free 70 only if a caller sets it so.
 */
package com.hihonor.hncloud.base.bean;

import java.io.Serializable;

public class Usage implements Serializable {
    private long used;
    private long limit;
    private long free;

    public long getFree() {
        return free;
    }

    public long getLimit() {
        return limit;
    }

    public long getUsed() {
        return used;
    }

    public void setFree(long free) {
        this.free = free;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    @Override
    public String toString() {
        return "Usage{" + "used=" + used + ", limit=" + limit + ", free=" + free + '}';
    }
}
