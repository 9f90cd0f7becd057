package unnamed;

/**
 * Named shared instances of the given values. equals is not overridden, so compare value rather
 * than references.
 */
public final class Level2 implements Asn1Object {
    public static final Level2 LEVEL_897 = new Level2(897);
    public static final Level2 LEVEL_1039 = new Level2(1039);
    public static final Level2 LEVEL_1184 = new Level2(1184);
    public static final Level2 LEVEL_1349 = new Level2(1349);
    public static final Level2 LEVEL_1455 = new Level2(1455);
    public static final Level2 LEVEL_1847 = new Level2(1847);
    public final int value;

    public Level2(int value) {
        this.value = value;
    }
}
