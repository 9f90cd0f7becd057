/*
 * Splits a string into tokens by spelling. Runs of code units below 256 become type 1 tokens, each
 * higher character that maps to a spelling becomes its own type 2 token carrying that spelling,
 * and other characters join type 4 runs; spaces only separate tokens. A character's spelling is
 * found by comparing it with the China-locale collator against the sorted
 * PageTracker.Pinyin.CHAR_TABLE and reading the matching zero-terminated row of PINYIN_TABLE.
 * getInstance returns one shared instance, which is enabled only when the collator lists a Chinese
 * locale.
 */
package unnamed;

import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

public final class PinyinHelper {
    /**
     * Created once for Locale.CHINA and shared by all calls.
     */
    public static final Collator collator;
    public static volatile PinyinHelper instance;
    /**
     * When false, toPinyinTokens returns an empty list for every input.
     */
    public final boolean enabled;

    static {
        collator = Collator.getInstance(Locale.CHINA);
    }

    public PinyinHelper(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Flushes pending text as one token whose original and spelling are the same text, then clears
     * the builder; an empty builder adds nothing, so callers may flush freely.
     */
    public static void appendToken(StringBuilder builder, ArrayList tokens, int tokenType) {
        if (builder.length() <= 0) {
            return;
        }
        String value = builder.toString();
        PinyinToken token = new PinyinToken(tokenType, value, value);
        tokens.add(token);
        builder.setLength(0);
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check stops two threads from both creating an instance.
     */
    public static PinyinHelper getInstance() {
        if (instance == null) {
            synchronized (PinyinHelper.class) {
                if (instance == null) {
                    Locale[] locales = Collator.getAvailableLocales();
                    Locale zh = new Locale("zh");
                    int i = 0;
                    while (true) {
                        if (i < locales.length) {
                            // Either Locale.CHINA or plain "zh" enables conversion; if neither is
                            // listed, the instance is built disabled.
                            if (locales[i].equals(Locale.CHINA) || locales[i].equals(zh)) {
                                instance = new PinyinHelper(true);
                                break;
                            }
                            i++;
                        } else {
                            instance = new PinyinHelper(false);
                            break;
                        }
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty list for a disabled instance or a null or empty input; tokenType2 holds the
     * type of the text waiting in builder. Example: "ab cd" gives two type 1 tokens, "ab" and
     * "cd".
     */
    public final ArrayList toPinyinTokens(String str) {
        int tokenType;
        int i;
        byte b;

        ArrayList tokens = new ArrayList();
        if (!this.enabled) {
            return tokens;
        }
        if (TextUtils.isEmpty(str)) {
            return tokens;
        }
        int length = str.length();
        StringBuilder builder = new StringBuilder();
        int tokenType2 = 1;
        for (int j = 0; j < length; j++) {
            char c = str.charAt(j);
            if (c == ' ') {
                appendToken(builder, tokens, tokenType2);
            } else {
                if (c < 256) {
                    // Switching from a run of another type flushes that run first; after a type 2
                    // token the builder is already empty, so the flush adds nothing.
                    if (tokenType2 != 1) {
                        appendToken(builder, tokens, tokenType2);
                    }
                    builder.append(c);
                    tokenType2 = 1;
                } else {
                    PinyinToken pinyinToken = new PinyinToken();
                    pinyinToken.original = Character.toString(c);
                    convert:
                    {
                        if (c < 256) {
                            pinyinToken.type = 1;
                            pinyinToken.pinyin = pinyinToken.original;
                        } else {
                            Collator collator2 = collator;
                            String ce = pinyinToken.original;
                            // A character that collates before the lower bound gets type 4, one
                            // equal to it maps to index 0, one equal to the upper bound maps to
                            // LAST, one after the upper bound gets type 4, and anything in between
                            // is searched for.
                            int ret = collator2.compare(ce, "阿");
                            if (ret >= 0) {
                                if (ret != 0) {
                                    ret = collator2.compare(ce, "鿿");
                                    if (ret > 0) {
                                        pinyinToken.type = 4;
                                        pinyinToken.pinyin = pinyinToken.original;
                                        break convert;
                                    }
                                    if (ret == 0) {
                                        pinyinToken.type = 2;
                                        i = PageTracker.Pinyin.LAST;
                                    } else {
                                        i = -1;
                                    }
                                } else {
                                    pinyinToken.type = 2;
                                    i = 0;
                                }
                                pinyinToken.type = 2;
                                if (i < 0) {
                                    // binary search in the collation-sorted character table
                                    int low = 0;
                                    int high = PageTracker.Pinyin.LAST;
                                    // Ends on an exact match, or with i at the last probe; if the
                                    // character sorts between entries 5 and 6, the final probe is
                                    // either 5 with ret > 0 or 6 with ret < 0.
                                    while (low <= high) {
                                        i = (low + high) >>> 1;
                                        ret = collator2.compare(ce, Character.toString(PageTracker.Pinyin.CHAR_TABLE[i]));
                                        if (ret == 0) {
                                            break;
                                        } else if (ret > 0) {
                                            low = i + 1;
                                        } else {
                                            high = i - 1;
                                        }
                                    }
                                }
                                // A negative result means the character sorts before
                                // CHAR_TABLE[i], so stepping back makes i the last entry at or
                                // before it; in the example above, both cases end at 5.
                                if (ret < 0) {
                                    i--;
                                }
                                // Spelling rows are indexed in reverse order to the character
                                // table, at LAST - i.
                                byte[] bytes = PageTracker.Pinyin.PINYIN_TABLE[PageTracker.Pinyin.LAST - i];
                                StringBuilder pinyinBuilder = new StringBuilder();
                                int i2 = 0;
                                while (true) {
                                    // Bytes are taken as characters up to the first zero byte or
                                    // the end of the row.
                                    if (i2 >= bytes.length || (b = bytes[i2]) == 0) {
                                        break;
                                    }
                                    pinyinBuilder.append((char) b);
                                    i2++;
                                }
                                pinyinToken.pinyin = pinyinBuilder.toString();
                                // A row with no spelling turns the character into an ordinary type
                                // 4 character.
                                if (TextUtils.isEmpty(pinyinToken.pinyin)) {
                                    pinyinToken.type = 4;
                                    pinyinToken.pinyin = pinyinToken.original;
                                }
                            } else {
                                pinyinToken.type = 4;
                                pinyinToken.pinyin = pinyinToken.original;
                            }
                        }
                    }
                    tokenType = pinyinToken.type;
                    // Each type 2 character is a separate token, so "ab" followed by two such
                    // characters gives three tokens.
                    if (tokenType == 2) {
                        appendToken(builder, tokens, tokenType2);
                        tokens.add(pinyinToken);
                        tokenType2 = 2;
                    } else {
                        // Consecutive type 4 characters collect into one run, and a change of type
                        // flushes the run first.
                        if (tokenType2 != tokenType) {
                            appendToken(builder, tokens, tokenType2);
                        }
                        tokenType2 = pinyinToken.type;
                        builder.append(c);
                    }
                }
            }
        }
        // Flushes whatever run is left.
        appendToken(builder, tokens, tokenType2);
        return tokens;
    }
}
