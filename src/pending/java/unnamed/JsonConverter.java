package unnamed;

import java.util.StringJoiner;
import java.util.function.IntFunction;

/** Flag-set text helpers for activity state logs. */
public final class JsonConverter {
    /** Adds name when state holds the flag bit. */
    public static void appendFlag(StringJoiner joiner, int state, int flag, String name) {
        if ((state & flag) != 0) {
            joiner.add(name);
        }
    }

    /** "old -> new", each set written by its namer. */
    public static String describeFlagChange(int newFlags, int oldFlags, IntFunction<String> namer) {
        return namer.apply(oldFlags) + " -> " + namer.apply(newFlags);
    }
}
