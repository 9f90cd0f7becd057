package unnamed;

/** A drive path, ordered by depth (SortComparator mode 3). */
public final class PathEntry {
    public final String path;

    public PathEntry(String path) {
        this.path = path;
    }
}
