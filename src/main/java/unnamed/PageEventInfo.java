package unnamed;

/** A page event task of the given kind; callers only log it when the task is illegal. */
public final class PageEventInfo {
    public final int kind;

    public PageEventInfo(int kind) {
        this.kind = kind;
    }
}
