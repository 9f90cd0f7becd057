package unnamed;

import java.util.regex.Pattern;

public abstract class DiacriticPatterns {
    /**
     * Fixed at 0, meaning no Pattern flags.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Compiled for its side effect only; the result is not kept.
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }
}
