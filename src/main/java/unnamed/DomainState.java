package unnamed;

/** Resolve state of one host in the DNS cache (4: waiting for an update, 5: being resolved). */
public final class DomainState {
    public int state;
}
