/*
 * Holds one shared TaggedObjectWriter, created when the class loads.
 */
package unnamed;

public abstract class ConfigHolder2 {

    public static final TaggedObjectWriter DEFAULT_CONFIG = new TaggedObjectWriter();
}
