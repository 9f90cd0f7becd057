/*
 * Holds a SPHINCS+ key as a parameter set plus two byte pairs, and flattens it into one array in
 * getEncoded.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters;
import org.bouncycastle.util.Pack;

public final class CompositeKeyParams extends CryptoBase {
    public final CallbackWrapper keyPart;
    public final CallbackRouter parameterPart;

    public CompositeKeyParams(SPHINCSPlusParameters cryptoParams, byte[] keyFirst, byte[] keySecond, byte[] parameterFirst, byte[] parameterSecond) {
        super(cryptoParams, true);
        this.keyPart = new CallbackWrapper(10, keyFirst, keySecond);
        this.parameterPart = new CallbackRouter(parameterFirst, parameterSecond);
    }

    public final byte[] getEncoded() {
        int typeId = ((SPHINCSPlusParameters) this.parameters).getID();
        byte[][] parts = new byte[5][];
        parts[0] = new byte[4];
        // The first 4 bytes are the parameter set ID in big-endian order. The four parts then
        // follow in the fixed order keyFirst, keySecond, parameterFirst, parameterSecond.
        Pack.intToBigEndian(typeId, parts[0], 0);
        CallbackWrapper callbackWrapper = this.keyPart;
        parts[1] = (byte[]) callbackWrapper.keyFirst;
        parts[2] = (byte[]) callbackWrapper.keySecond;
        CallbackRouter callbackRouter = this.parameterPart;
        parts[3] = (byte[]) callbackRouter.target;
        parts[4] = (byte[]) callbackRouter.secondary;
        int totalLength = 0;
        // The output carries no length fields, so its size is 4 plus the four part lengths; four
        // 16-byte parts give 68 bytes.
        for (int index = 0; index != 5; index++) {
            totalLength += parts[index].length;
        }
        byte[] encoded = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index != 5; index++) {
            byte[] part = parts[index];
            System.arraycopy(part, 0, encoded, offset, part.length);
            offset += parts[index].length;
        }
        return encoded;
    }
}
