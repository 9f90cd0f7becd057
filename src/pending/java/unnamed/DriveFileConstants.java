/*
 * Holds one shared NameOptions value built from five short key strings.
 */
package unnamed;

public abstract class DriveFileConstants {

    public static final NameOptions KEYS = NameOptions.of("nm", "c", "o", "tr", "hd");
}
