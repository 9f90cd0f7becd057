/*
 * Computes an X25519 or X448 key agreement, with the curve chosen by the key type given to init.
 * calculateAgreement needs init to be called first, since only init sets the engine and field
 * size.
 */
package unnamed;

import java.math.BigInteger;

public final class XdhKeyAgreement
    implements SecretAgreement
{
    public int fieldSize = 0;
    public ByteEncoder engine;

    @Override
    public BigInteger calculateAgreement(Asn1Object publicKey)
    {
        // The buffer matches the field size, 32 or 56 bytes, and the signum 1 makes the result
        // non-negative.
        byte[] buf = new byte[fieldSize];
        engine.writeBytes(publicKey, buf, 0);
        return new BigInteger(1, buf);
    }

    @Override
    public int getFieldSize()
    {
        return fieldSize;
    }

    @Override
    public void init(Asn1Object request)
    {
        // An unsupported key throws before any engine state is replaced.
        if (request instanceof X25519Key)
        {
            this.fieldSize = 32;
            engine = new KvSqliteHandler(21, false);
        }
        else if (request instanceof X448Key)
        {
            this.fieldSize = 56;
            engine = new TaskDispatcher2(18, false);
        }
        else
        {
            throw new IllegalArgumentException("key is neither X25519 nor X448");
        }

        engine.init( (BaseKeyedValue)request);
    }
}
