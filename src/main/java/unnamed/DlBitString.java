package unnamed;

/** BIT STRING in DL form: always primitive, content as given. */
public class DlBitString extends BitStringBase {
    public DlBitString(byte[] bytes, int padBits) {
        super(bytes, padBits);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return StreamEncoderHolder.computeSizeWithTag(data.length, withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedBytes(3, withTag, data);
    }

    /** data holds the pad-bit count, then the content bytes. */
    public DlBitString(byte[] data) {
        super(data);
    }
}
