package unnamed;

/** A shared instance marked by a kind number and a flag. */
public final class TaggedInstance {
    public final int kind;
    public final boolean flag;

    public TaggedInstance(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
