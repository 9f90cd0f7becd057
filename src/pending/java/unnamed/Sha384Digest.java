/*
 * Computes SHA-384 on top of the long-word digest base and emits six of its eight 64-bit chaining
 * words. Construction registers the digest and checks constraints. reset loads eight fixed
 * starting values, and doFinal calls finish, writes the output and resets for reuse.
 */
package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

public final class Sha384Digest extends LongDigest {

    public Sha384Digest() {
        this(CryptoServicePurpose.ANY);
    }

    public Sha384Digest(CryptoServicePurpose purpose) {
        super(purpose);

        CryptoUtils.describeDigest(this);
        Contexts.checkConstraints();

        // Loads the starting words so a new digest is ready for input.
        reset();
    }

    public Sha384Digest(Sha384Digest original) {
        super(original);

        CryptoUtils.describeDigest(this);
        // Unlike the purpose constructor, this one does not call reset.
        Contexts.checkConstraints();
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-384";
    }

    @Override
    public int getDigestSize() {
        return 48;
    }

    @Override
    public int doFinal(byte[] output, int outOff) {
        finish();

        // Six words of 8 bytes each make the 48-byte result, so output needs 48 bytes from outOff;
        // word6 and word7 are not written.
        Pack.longToBigEndian(word0, output, outOff);
        Pack.longToBigEndian(word1, output, outOff + 8);
        Pack.longToBigEndian(word2, output, outOff + 16);
        Pack.longToBigEndian(word3, output, outOff + 24);
        Pack.longToBigEndian(word4, output, outOff + 32);
        Pack.longToBigEndian(word5, output, outOff + 40);

        // Resetting after output lets the same object hash a new message.
        reset();

        return 48;
    }

    @Override
    public void reset() {
        super.reset();

        word0 = H1;
        word1 = H2;
        word2 = H3;
        this.word3 = H4;
        word4 = H5;
        word5 = H6;
        word6 = H7;
        word7 = H8;
    }

    @Override
    public Memoable copy() {
        return new Sha384Digest(this);
    }

    @Override
    public void restoreFrom(Memoable state) {
        // Throws ClassCastException if state is not a Sha384Digest.
        copyIn((Sha384Digest) state);
    }

    /**
     * Starting values that reset copies into word0 to word7.
     */
    private static final long H1 = -3766243637369397544L;
    private static final long H2 = 7105036623409894663L;
    private static final long H3 = -7973340178411365097L;
    private static final long H4 = 1526699215303891257L;
    private static final long H5 = 7436329637833083697L;
    private static final long H6 = -8163818279084223215L;
    private static final long H7 = -2662702644619276377L;
    private static final long H8 = 5167115440072839076L;
}
