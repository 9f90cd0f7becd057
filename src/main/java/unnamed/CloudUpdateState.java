package unnamed;

/** Interceptor slot of CloudUpdateCall; only held. */
public interface CloudUpdateState {
}
