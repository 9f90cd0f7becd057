/*
 * Plain data holder for one stored card row: public mutable fields, no logic, so callers fill and
 * read them directly.
 */
package unnamed;

/** One row of the hn_cloud_card table. */
public final class CloudCardRecord {
    public int id;
    public long cardId;
    public long strategyId;
    public long lastUpdateTime;
    public String sceneName;
    public String language;
    public String appName;
    public int switchStatus;
    public int showCount;
    public long lastCloseTime;
    public int memberLever;
    public int useStatus;
}
