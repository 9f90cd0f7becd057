package unnamed;

/** What the DNS manager of the network kit keeps for one resolved host. */
public final class DomainResult {
}
