package unnamed;

/** One entry of the data import list: icon, title and description. */
public final class OOBEItemBean {
    public final int iconResId;
    public final String title;
    public final String content;

    public OOBEItemBean(int iconResId, String title, String content) {
        this.iconResId = iconResId;
        this.title = title;
        this.content = content;
    }
}
