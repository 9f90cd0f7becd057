/*
 * Parameter spec that holds a BigIntegerTriple of key parameters plus an algorithm string and an
 * optional extra string. The string constructor resolves a dotted OID or a registered name through
 * KeyParameterTable and fails if neither finds a set; fromParameters feeds it the three
 * identifiers of an OidPair.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class KeyParameterSpec implements AlgorithmParameterSpec, KeyParameterMarker {
    public final BigIntegerTriple parameters;
    public final String algorithm;
    public final String extra;
    public String name;

    public KeyParameterSpec(BigIntegerTriple bigIntegerTriple) {
        this.parameters = bigIntegerTriple;
        // This constructor takes the triple as given, uses the default algorithm constant, and
        // leaves name and extra null.
        this.algorithm = AlgorithmConstants.DEFAULT.a;
        this.extra = null;
    }

    public static KeyParameterSpec fromParameters(OidPair oidPair) {
        ASN1ObjectIdentifier asn1ObjectIdentifier = oidPair.third;
        ASN1ObjectIdentifier asn1ObjectIdentifier2 = oidPair.second;
        ASN1ObjectIdentifier asn1ObjectIdentifier3 = oidPair.first;
        // first and second are always dereferenced; only third may be null, which gives a null
        // extra.
        if (asn1ObjectIdentifier != null) {
            return new KeyParameterSpec(asn1ObjectIdentifier3.a, asn1ObjectIdentifier2.a, asn1ObjectIdentifier.a);
        }
        return new KeyParameterSpec(asn1ObjectIdentifier3.a, asn1ObjectIdentifier2.a, null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyParameterSpec)) {
            return false;
        }
        KeyParameterSpec keyParameterSpec = (KeyParameterSpec) o;
        // name takes no part in equality or hashing; extra matches when both are null or when they
        // are equal.
        if (this.parameters.equals(keyParameterSpec.parameters) && this.algorithm.equals(keyParameterSpec.algorithm) && (this.extra == keyParameterSpec.extra || this.extra != null && this.extra.equals(keyParameterSpec.extra))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int rv = this.parameters.hashCode() ^ this.algorithm.hashCode();
        if (this.extra != null) {
            return rv ^ this.extra.hashCode();
        }
        return rv;
    }

    public KeyParameterSpec(String name, String algorithm, String extra) {
        KeyParameterSet keyParameterSet = null;
        ASN1ObjectIdentifier oid = null;
        try {
            // A name that is not a valid OID throws IllegalArgumentException and falls back to the
            // byName table, whose hit replaces name; a valid OID missing from byOid does not fall
            // back.
            oid = new ASN1ObjectIdentifier(name);
            keyParameterSet = (KeyParameterSet) KeyParameterTable.byOid.get(oid);
        } catch (IllegalArgumentException e) {
            ASN1ObjectIdentifier oid2 = (ASN1ObjectIdentifier) KeyParameterTable.byName.get(name);
            if (oid2 == null) {
                keyParameterSet = null;
            } else {
                name = oid2.a;
                keyParameterSet = (KeyParameterSet) KeyParameterTable.byOid.get(oid2);
            }
        }
        if (keyParameterSet == null) {
            throw new IllegalArgumentException("no key parameter set for passed in name/OID.");
        }
        this.parameters = new BigIntegerTriple(keyParameterSet.first.copy(), keyParameterSet.second.copy(), keyParameterSet.third.copy());
        this.name = name;
        this.algorithm = algorithm;
        this.extra = extra;
    }
}
