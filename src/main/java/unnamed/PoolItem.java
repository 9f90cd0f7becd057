package unnamed;

/** An item MultiRoleHandler keeps for reuse: its data and callback are dropped when it is pooled. */
public final class PoolItem {
    public Object data;
    public Object callback;
}
