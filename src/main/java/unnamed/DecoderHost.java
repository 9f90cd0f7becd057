package unnamed;

/** Hands a state change on to its controller (ActionRunnable type 3). */
public final class DecoderHost {
    public interface Controller {
        void onStateChanged(boolean state);
    }

    public final Controller controller;

    public DecoderHost(Controller controller) {
        this.controller = controller;
    }
}
