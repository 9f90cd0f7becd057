/*
 * Algorithm parameter spec built from an object identifier. The OID is mapped to a name through a
 * static table, the name is looked up in NamedTables to get encodedName, and the given bytes pass
 * through ByteUtils2.copy into data. The no-argument constructor leaves both fields null.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class CurveParameterSpec implements AlgorithmParameterSpec {
    public byte[] data;
    public byte[] encodedName;
    /**
     * Filled once at class load; the constructor only reads from it.
     */
    public static final HashMap OID_NAMES = new HashMap();

    static {
        OID_NAMES.put(ParamSetOids.paramSetA, "E-A");
        OID_NAMES.put(ParamSetOids.paramSetB, "E-B");
        OID_NAMES.put(ParamSetOids.paramSetC, "E-C");
        OID_NAMES.put(ParamSetOids.paramSetD, "E-D");
        OID_NAMES.put(ExtraParamOids.paramSetZ, "Param-Z");
    }

    public CurveParameterSpec(ASN1ObjectIdentifier aSN1ObjectIdentifier, byte[] bArr) {
        String str = (String) OID_NAMES.get(aSN1ObjectIdentifier);
        // An OID that is not in the table throws before any field is set.
        if (str == null) {
            throw new IllegalArgumentException(StringUtils3.concat("unknown OID: ", aSN1ObjectIdentifier));
        }
        this.data = null;
        this.encodedName = null;
        this.encodedName = NamedTables.lookup(str);
        this.data = ByteUtils2.copy(bArr);
    }

    public CurveParameterSpec() {
    }
}
