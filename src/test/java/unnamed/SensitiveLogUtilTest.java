package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Log masking that the secure-intent helpers use before writing user data to the log. */
public class SensitiveLogUtilTest {

    @Test
    public void masksEverySecondMaskableCharacterAndKeepsOthers() {
        assertEquals("a*c*", SensitiveLogUtil.mask("abcd", true));
        assertEquals("a-*", SensitiveLogUtil.mask("a-b", true));
        assertEquals("*", SensitiveLogUtil.mask("x", true));
        assertEquals("", SensitiveLogUtil.mask(null, true));
        assertEquals("abcd", SensitiveLogUtil.mask("abcd", false));
    }
}
