package unnamed;

/** One permission tip: the feature key (contact, gallery, ...), its title and tip text, and whether it is shown. */
public final class PermissionEntry {
    public final String key;
    public final String title;
    public final String content;
    public boolean show;

    public PermissionEntry(String key, String title, String content) {
        this.key = key;
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "PermissionEntry{" + key + ", show=" + show + "}";
    }
}
