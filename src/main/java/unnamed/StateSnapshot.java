package unnamed;

/** The handler list of a job; a state holding it is active and its task is the list itself. */
public final class StateSnapshot implements TaskSource {
    @Override
    public StateSnapshot getTask() {
        return this;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
