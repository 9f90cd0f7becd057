package unnamed;

/** An interceptor that moves a host to its next known address when a connection to it fails. */
public interface HostRetryHandler {
}
