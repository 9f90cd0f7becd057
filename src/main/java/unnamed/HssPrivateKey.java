package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.pqc.crypto.lms.HSSPrivateKeyParameters;

/** HSS private key: levels and the LMS key of each level (top first); the HSS work is BouncyCastle's. */
public final class HssPrivateKey extends AbstractByteArray {
    public final HSSPrivateKeyParameters key;
    public final int levels;
    public final List<LmsPrivateKey> privateKeys = new ArrayList<>();

    public HssPrivateKey(HSSPrivateKeyParameters key, byte[] enc) throws IOException {
        super(true);
        this.key = key;
        this.levels = key.getL();
        // Layout: version, levels, index, index limit, limited flag, then one LMS key per level.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(enc));
        in.readInt();
        in.readInt();
        in.readLong();
        in.readLong();
        in.readBoolean();
        for (int i = 0; i < levels; i++) {
            privateKeys.add(LmsPrivateKey.fromBytes(in));
        }
    }

    public static HssPrivateKey fromBytes(byte[] enc) throws IOException {
        return new HssPrivateKey(HSSPrivateKeyParameters.getInstance(enc), enc);
    }

    public synchronized byte[] getEncoded() throws IOException {
        return key.getEncoded();
    }
}
