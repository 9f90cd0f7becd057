package unnamed;

/** Asks for permissions through the dispatcher it is given; cancel when the user declines. */
public interface PermissionRequester extends ResultCallback5 {
    void cancel();

    void setListener(TaskDispatcher dispatcher);
}
