package unnamed;

import java.util.Hashtable;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public abstract class CurveRegistry {

    public static final Hashtable nameToOid;
    public static final Hashtable oidToParams;
    public static final Hashtable oidToName;

    static {
        NamedCurveEntry curveHolder = new NamedCurveEntry(0);
        // The three tables are filled together. Only the name key is lower-cased, while the
        // reverse table stores the plain name. Hashtable rejects null keys and null values.
        Hashtable nameTable = new Hashtable();
        nameToOid = nameTable;
        Hashtable paramsTable = new Hashtable();
        oidToParams = paramsTable;
        Hashtable namesByOid = new Hashtable();
        oidToName = namesByOid;

        ASN1ObjectIdentifier oid = org.bouncycastle.asn1.anssi.ANSSIObjectIdentifiers.FRP256v1;
        String curveName = org.bouncycastle.util.Strings.toLowerCase("FRP256v1");
        nameTable.put(curveName, oid);
        paramsTable.put(oid, curveHolder);
        namesByOid.put(oid, "FRP256v1");
    }
}
