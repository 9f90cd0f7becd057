package unnamed;

/** Ends a download's key-unwrap timing: logs the count and total of GlobalState.aesTimeList and clears it. */
public final class TimeCostRecorder {
    public static void end() {
        long total = 0L;
        int count = 0;
        for (long cost : GlobalState.aesTimeList) {
            total += cost;
            count++;
        }
        GlobalState.aesTimeList.clear();
        ShareCloudTools.logInfo("TimeCostRecorder", "key decrypt count:" + count + " total cost:" + total);
    }
}
