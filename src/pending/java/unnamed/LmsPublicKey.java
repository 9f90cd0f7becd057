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
    extends AbstractLmsKey
{

    public final org.bouncycastle.pqc.crypto.lms.b lmsParameters;
    public final org.bouncycastle.pqc.crypto.lms.a otsParameters;
    public final byte[] identifier;
    public final byte[] seed;

    public LmsPublicKey(
        org.bouncycastle.pqc.crypto.lms.b sigParams, org.bouncycastle.pqc.crypto.lms.a otsParameters,
        byte[] seed, byte[] treeDigest)
    {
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
        // Accepts an existing key, a DataInputStream, a byte array or any InputStream. Anything
        // else throws IllegalArgumentException.
        if (spec instanceof LmsPublicKey)
        {
            return (LmsPublicKey)spec;
        }
        else if (spec instanceof DataInputStream)
        {
            DataInputStream in = (DataInputStream)spec;
            // Wire layout: 4-byte LMS type, 4-byte OTS type, 16-byte identifier I, then a root
            // seed whose length comes from the LMS parameters. An unknown LMS type gives null from
            // the map and then fails at lmsParams.b.
            int sigParams = in.readInt();
            Map sigParamsByType = org.bouncycastle.pqc.crypto.lms.b.y;
            org.bouncycastle.pqc.crypto.lms.b lmsParams =
                (org.bouncycastle.pqc.crypto.lms.b)((HashMap)sigParamsByType).get(Integer.valueOf(sigParams));
            int otsType = in.readInt();
            Map otsParamsByType = org.bouncycastle.pqc.crypto.lms.a.w;
            org.bouncycastle.pqc.crypto.lms.a otsParams =
                (org.bouncycastle.pqc.crypto.lms.a)((HashMap)otsParamsByType).get(Integer.valueOf(otsType));

            byte[] I = new byte[16];
            // readFully throws EOFException on truncated input instead of returning a partial key.
            in.readFully(I);

            byte[] rootSeed = new byte[lmsParams.b];

            in.readFully(rootSeed);

            return new LmsPublicKey(lmsParams, otsParams, rootSeed, I);

        }
        else if (spec instanceof byte[])
        {
            DataInputStream in = null;
            try
            {
                in = new DataInputStream(new ByteArrayInputStream((byte[])spec));

                // The byte array is parsed through the DataInputStream branch. Bytes after the
                // seed are ignored.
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
            // DataInputStream is tested before this general InputStream branch, so it is read in
            // place instead of being drained first.
            byte[] tmp = CloudGroupManager.readAllBytes((InputStream)spec);
            return getInstance(tmp);
        }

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
        // Writes the same fields in the order getInstance reads them, so the encoded bytes parse
        // back to an equal key.
        out.writeInt(lmsParameters.a);
        out.writeInt(otsParameters.a);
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
        // Uses the same four fields as equals, so equal keys hash equally.
        int result = lmsParameters.hashCode();
        result = 31 * result + otsParameters.hashCode();
        result = 31 * result + ByteUtils2.hashBytes(identifier);
        result = 31 * result + ByteUtils2.hashBytes(seed);
        return result;
    }
}
