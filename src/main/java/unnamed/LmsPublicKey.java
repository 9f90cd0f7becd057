/*
 * Holds an LMS public key as BouncyCastle key parameters marked non-private: an LMS and an OTS
 * parameter set, an identifier, and a root seed. getInstance accepts an existing key, raw bytes or
 * any input stream, and sends each into the DataInputStream branch, which reads the fields in wire
 * order. encodeToBytes writes the fields back in that same order. Parameter sets are looked up
 * from their numeric types through reflection in forType, and equals and hashCode both cover all
 * four fields.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class LmsPublicKey
    extends org.bouncycastle.pqc.crypto.lms.LMSKeyParameters
{

    public final org.bouncycastle.pqc.crypto.lms.LMSigParameters lmsParameters;
    public final org.bouncycastle.pqc.crypto.lms.LMOtsParameters otsParameters;
    public final byte[] identifier;
    public final byte[] seed;

    public LmsPublicKey(
        org.bouncycastle.pqc.crypto.lms.LMSigParameters sigParams, org.bouncycastle.pqc.crypto.lms.LMOtsParameters otsParameters,
        byte[] seed, byte[] treeDigest)
    {
        // false tells the BouncyCastle base class that this is a public key, not a private one.
        super(false);

        this.lmsParameters = sigParams;
        this.otsParameters = otsParameters;
        this.identifier = ByteUtils2.copyOf(treeDigest);
        this.seed = ByteUtils2.copyOf(seed);
    }

    public static LmsPublicKey getInstance(
        Object spec)
        throws IOException
    {
        if (spec instanceof LmsPublicKey)
        {
            // An existing key is returned as the same instance.
            return (LmsPublicKey)spec;
        }
        else if (spec instanceof DataInputStream)
        {
            DataInputStream in = (DataInputStream)spec;
            // Wire layout: 4-byte LMS type, 4-byte OTS type, 16-byte identifier I, then a root
            // seed whose length comes from the LMS parameters. An unknown LMS type gives null from
            // the lookup and then fails at lmsParams.getM().
            int sigParams = in.readInt();
            org.bouncycastle.pqc.crypto.lms.LMSigParameters lmsParams =
                (org.bouncycastle.pqc.crypto.lms.LMSigParameters)forType(org.bouncycastle.pqc.crypto.lms.LMSigParameters.class, sigParams);
            int otsType = in.readInt();
            org.bouncycastle.pqc.crypto.lms.LMOtsParameters otsParams =
                (org.bouncycastle.pqc.crypto.lms.LMOtsParameters)forType(org.bouncycastle.pqc.crypto.lms.LMOtsParameters.class, otsType);

            byte[] I = new byte[16];
            in.readFully(I);

            // If the LMS set has an m of 32, the whole encoding is 4 + 4 + 16 + 32 = 56 bytes;
            // readFully throws EOFException when fewer bytes remain.
            byte[] rootSeed = new byte[lmsParams.getM()];

            in.readFully(rootSeed);

            return new LmsPublicKey(lmsParams, otsParams, rootSeed, I);

        }
        else if (spec instanceof byte[])
        {
            DataInputStream in = null;
            try
            {
                in = new DataInputStream(new ByteArrayInputStream((byte[])spec));

                // Any bytes after the key are never read and so are ignored; the stream is closed
                // in finally even when parsing throws.
                return getInstance(in);
            }
            finally
            {
                if (in != null)
                {
                    in.close();
                }
            }
        }
        else if (spec instanceof InputStream)
        {
            // The whole stream is read into memory first, then parsed through the byte-array
            // branch.
            byte[] tmp = org.bouncycastle.util.io.Streams.readAll((InputStream)spec);
            return getInstance(tmp);
        }

        // Any other type, null included, ends here.
        throw new IllegalArgumentException("cannot parse " + spec);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        LmsPublicKey other = (LmsPublicKey)o;

        if (!lmsParameters.equals(other.lmsParameters))
        {
            return false;
        }
        if (!otsParameters.equals(other.otsParameters))
        {
            return false;
        }
        if (!Arrays.equals(identifier, other.identifier))
        {
            return false;
        }
        return Arrays.equals(seed, other.seed);
    }

    public final byte[] encodeToBytes()
    {
        MultiTypeCallback out = new MultiTypeCallback(7);
        // Written in the order getInstance reads, so getInstance(encodeToBytes()) rebuilds an
        // equal key.
        out.writeInt(lmsParameters.getType());
        out.writeInt(otsParameters.getType());
        out.writeBytes(identifier);
        out.writeBytes(seed);
        return ((ByteArrayOutputStream) out.payload).toByteArray();
    }


    @Override
    public final byte[] getEncoded()
    {
        return encodeToBytes();
    }

    @Override
    public final int hashCode()
    {
        // Combines the same four fields that equals compares, so equal keys get equal hashes.
        int result = lmsParameters.hashCode();
        result = 31 * result + otsParameters.hashCode();
        result = 31 * result + ByteUtils2.hashBytes(identifier);
        result = 31 * result + ByteUtils2.hashBytes(seed);
        return result;
    }

    // the library's type lookup is package-private
    static Object forType(Class<?> c, int type) throws IOException
    {
        try
        {
            // getParametersForType is static, so invoke gets a null receiver; setAccessible lifts
            // its package-private access.
            java.lang.reflect.Method m = c.getDeclaredMethod("getParametersForType", int.class);
            m.setAccessible(true);
            return m.invoke(null, type);
        }
        catch (ReflectiveOperationException e)
        {
            // Reflection failures become IOException, so callers see them as a parse failure.
            throw new IOException(e);
        }
    }
}
