package unnamed;

/** A boolean state and the StateListener told when it changes. */
public final class StateHolder {
    public boolean state;
    public Object listener;
}
