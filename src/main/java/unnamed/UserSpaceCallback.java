package unnamed;

/** Hears the yes/no outcome of a family-space step (signed in, confirmed, may upgrade). */
public interface UserSpaceCallback {
    void onResult(boolean value);
}
