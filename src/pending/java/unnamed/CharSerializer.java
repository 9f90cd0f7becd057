/*
 * Writes a Character as one char through the encoder and reads one char back as a boxed Character.
 * One static descriptor named kotlin.Char is shared by every use.
 */
package unnamed;

public final class CharSerializer implements sk1 {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final t62 descriptor = new t62("kotlin.Char",
        r62.h);

    @Override
    public rn2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(mr0 encoder, Object obj) {
        encoder.encodeChar(((Character) obj).charValue());
    }

    @Override
    public Object deserialize(fb0 decoder) {
        ni1.f(decoder, "decoder");
        return Character.valueOf(decoder.decodeChar());
    }
}
