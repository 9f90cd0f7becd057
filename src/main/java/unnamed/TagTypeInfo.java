package unnamed;

/** An event tag and its type, stored as one row whose id events refer to as _eTtId. */
public class TagTypeInfo extends IdEntity {
    public String tag;
    public int type;
}
