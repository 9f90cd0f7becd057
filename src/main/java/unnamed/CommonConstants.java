/*
 * Holds the UTF-8 charset and a fixed retry table, filled once at class load.
 */
package unnamed;

import android.util.Pair;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public abstract class CommonConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final ArrayList<Pair<Integer, Integer>> RETRY_INTERVALS = new ArrayList<>();

    static {
        // Each pair holds an attempt number from 1 to 5 and an interval value that rises from 30
        // to 1800.
        RETRY_INTERVALS.add(new Pair<>(1, 30));
        RETRY_INTERVALS.add(new Pair<>(2, 60));
        RETRY_INTERVALS.add(new Pair<>(3, 300));
        RETRY_INTERVALS.add(new Pair<>(4, 600));
        RETRY_INTERVALS.add(new Pair<>(5, 1800));
    }
}
