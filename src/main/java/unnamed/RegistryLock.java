package unnamed;

/** Lock object of IdAttrRegistry. */
public final class RegistryLock {
}
