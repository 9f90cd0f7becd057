package unnamed;

/** An id attribute registered for a tag and type. */
public final class IdAttrEntry {
    public final TagTypeInfo tagInfo;
    public final String id;

    public IdAttrEntry(TagTypeInfo tagInfo, String id) {
        this.tagInfo = tagInfo;
        this.id = id;
    }
}
