/*
 * Wraps one successful regex match and moves to the next match on the same input by starting a
 * fresh Matcher, returning null when no more matches exist.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherSequence implements MatchResultCast {
    public RegexGroupList nextMatcher;
    public final Matcher matcher;
    public final CharSequence input;

    public MatcherSequence(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public final MatcherSequence nextMatch() {
        // An empty match advances by one character so the search cannot stall
        int index = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
        // After an empty match at the end, index is length + 1 and the search stops. For input
        // "ab", an empty match at 2 gives index 3, so null is returned.
        if (index <= this.input.length()) {
            // A new Matcher keeps this instance reporting its own match, while find(index) resets
            // the new one and searches from index.
            Matcher m = this.matcher.pattern().matcher(this.input);
            Preconditions2.checkNotNullExpressionValue(m, "matcher(...)");
            if (m.find(index)) {
                return new MatcherSequence(m, this.input);
            }
            return null;
        }
        return null;
    }
}
