package unnamed;

/** The ids info (json text) an app's events of one tag type are reported with, stored as one idsInfo row. */
public class IdAttrs extends IdEntity {
    public long tagTypeId;
    public String appId;
    public String url;
    public int priority;
    public String idsInfo;
}
