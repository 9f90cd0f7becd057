package unnamed;

/** Report window of the analytics SDK: start and end times and a random delay, set by SingletonHolder. */
public final class SdkTimer {
    public long startTime;
    public long endTime;
    public long delay;
}
