package unnamed;

/** A rule pattern over element paths; "*" as first or last part matches any suffix or prefix. */
public class ElementSelector extends ElementPath {
}
