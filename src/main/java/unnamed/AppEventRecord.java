package unnamed;

/** Report failures counted for one app. */
public final class AppEventRecord {
    public String appId;
    public int failCount;
}
