/*
 * Accumulates call counts, failures, data length and elapsed time through the synchronized record
 * method, and prints them together with an average time per call.
 */
package unnamed;

public final class TimeStatInfo {
    public int totalCount = 0;
    public int failCount = 0;

    /**
     * Every call adds one to totalCount; only failed calls also add one to failCount.
     */
    public final synchronized void record(int dataLen, long time, boolean success) {
        this.totalCount++;
        if (!success) {
            this.failCount++;
        }
        this.executeDataLen += (long) dataLen;
        this.executeTime += time;
    }

    public TimeStatInfo () {
        super ();
        this.executeDataLen = 0L;
        this.executeTime = 0L;
    }

    public long executeDataLen;
    public long executeTime;

    @Override
    public final String toString() {
        // The average uses integer division, so a time of 250 over 4 calls gives 62; with no calls
        // it prints 0 and does not divide.
        return "TimeStatInfo#" + hashCode() + "{totalCount='" + this.totalCount + ',' + "failCount=" + this.failCount + ',' + "executeDataLen=" + this.executeDataLen + ',' + "executeTime=" + this.executeTime + ',' + "agvTime=" + (this.totalCount > 0 ? this.executeTime / ((long) this.totalCount) : 0) + '}';
    }
}
