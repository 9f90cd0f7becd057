package unnamed;

/** One segment of the space usage bar: its size and colour. */
public final class SpacePercentItem {
    public float value;
    public int color;
}
