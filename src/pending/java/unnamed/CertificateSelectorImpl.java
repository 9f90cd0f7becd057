/*
 * Selects X.509 certificates against a holder that can name a base certificate (serial plus issuer
 * names), a set of entity names, or an object digest. match tries these in that order: a base
 * certificate id alone decides the result, otherwise a subject name match wins, otherwise the
 * digest is compared. Only general names with tag 4, which carry directory names, are ever
 * considered, both when matching and when building principals. Encoding problems end in false
 * rather than an exception.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.CertSelector;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.security.auth.x500.X500Principal;

public final class CertificateSelectorImpl
        implements CertSelector, Matchable {
    public final CertificateHolder holder;

    public CertificateSelectorImpl(Asn1Sequence asn1Sequence) {
        this.holder = CertificateHolder.getInstance(asn1Sequence);
    }

    /**
     * Converts each tag 4 entry to an X500Principal and drops all others; an entry whose encoding
     * fails aborts the whole call with RuntimeException.
     */
    public static Principal[] toPrincipals(GeneralNameList generalNames) {
        GeneralNameEntry[] cloneNames = GeneralNameList.cloneNames(generalNames.names);
        ArrayList arrayList = new ArrayList(cloneNames.length);
        for (int i = 0; i != cloneNames.length; i++) {
            if (cloneNames[i].tagNo == 4) {
                try {
                    arrayList.add(new X500Principal(cloneNames[i].name.toASN1Primitive().getEncoded()));
                } catch (IOException e) {
                    throw new RuntimeException("badly formed Name object");
                }
            }
        }
        Object[] array = arrayList.toArray(new Object[arrayList.size()]);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : array) {
            if (obj instanceof Principal) {
                arrayList2.add(obj);
            }
        }
        return (Principal[]) arrayList2.toArray(new Principal[arrayList2.size()]);
    }

    /**
     * Returns true at the first tag 4 entry whose decoded distinguished name equals the given one;
     * content that is not a sequence is turned into IOException so it is skipped like any other
     * unparseable name.
     */
    public static boolean matchesName(DistinguishedName distinguishedName, GeneralNameList generalNames) {
        GeneralNameEntry[] cloneNames = GeneralNameList.cloneNames(generalNames.names);
        for (int i = 0; i != cloneNames.length; i++) {
            GeneralNameEntry generalName = cloneNames[i];
            if (generalName.tagNo == 4) {
                try {
                    AsnStreamReader asnStreamReader = new AsnStreamReader(generalName.name.toASN1Primitive().getEncoded());
                    Asn1Sequence sequence;
                    try {
                        sequence = Asn1Sequence.getInstance(asnStreamReader.readObject());
                    } catch (IllegalArgumentException e) {
                        throw new IOException("not an ASN.1 Sequence: " + e);
                    }
                    if (new DistinguishedName(sequence).equals(distinguishedName)) {
                        return true;
                    }
                } catch (IOException e) {
                    // names that cannot be parsed are skipped
                }
            }
        }
        return false;
    }


    @Override
    public final Object clone() {
        // Builds a new selector by re-reading the holder from its ASN.1 primitive.
        return new CertificateSelectorImpl((Asn1Sequence) this.holder.toASN1Primitive());
    }

    @Override
    public final boolean match(Certificate certificate) {
        CertificateHolder holder = this.holder;
        if (!(certificate instanceof X509Certificate)) {
            return false;
        }
        X509Certificate x509Certificate = (X509Certificate) certificate;
        // A base certificate id makes serial and issuer the only test; entity names and the digest
        // are never consulted then.
        PublicKeyInfo basePublicKeyInfo = holder.baseCertificateId;
        GeneralNameList generalNames = holder.entityName;
        AlgorithmSequence algorithmSequence = holder.objectDigestInfo;
        try {
            if (basePublicKeyInfo != null) {
                if (!basePublicKeyInfo.serial.hasValue(x509Certificate.getSerialNumber())) {
                    return false;
                }
                DistinguishedName issuerName;
                try {
                    TbsCertificate tbsCertificate = TbsCertificate.fromSequence(Asn1Primitive.fromByteArray(x509Certificate.getTBSCertificate()));
                    issuerName = new DistinguishedName(X500Utils.parseName(tbsCertificate.issuer));
                } catch (IOException e) {
                    throw new CertificateEncodingException(e.toString());
                }
                // The issuer is checked against the names kept in the base id's algorithm field.
                return matchesName(issuerName, holder.baseCertificateId.algorithm);
            }
            if (generalNames != null) {
                DistinguishedName subjectName;
                try {
                    TbsCertificate tbsCertificate = TbsCertificate.fromSequence(Asn1Primitive.fromByteArray(x509Certificate.getTBSCertificate()));
                    subjectName = new DistinguishedName(X500Utils.parseName(tbsCertificate.subject));
                } catch (IOException e) {
                    throw new CertificateEncodingException(e.toString());
                }
                // A subject mismatch does not return false; the digest check below still gets its
                // chance.
                if (matchesName(subjectName, generalNames)) {
                    return true;
                }
            }
            if (algorithmSequence != null) {
                MessageDigest messageDigest;
                try {
                    // The digest comes from the "BC" provider; if it or the algorithm is
                    // unavailable the certificate does not match.
                    messageDigest = MessageDigest.getInstance(algorithmSequence.digestAlgorithm.algorithm.id, "BC");
                } catch (Exception e) {
                    return false;
                }
                // Type 0 hashes the public key, type 1 the whole encoded certificate, and any
                // other value hashes nothing, so only a digest of empty input can match then.
                int digestedObjectType = algorithmSequence != null ? algorithmSequence.digestedObjectType.intValue() : -1;
                if (digestedObjectType != 0) {
                    if (digestedObjectType == 1) {
                        messageDigest.update(certificate.getEncoded());
                    }
                } else {
                    messageDigest.update(certificate.getPublicKey().getEncoded());
                }
                if (Arrays.equals(messageDigest.digest(), algorithmSequence != null ? algorithmSequence.objectDigest.getBytes() : null)) {
                    return true;
                }
            }
            return false;
        } catch (CertificateEncodingException e) {
            return false;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CertificateSelectorImpl)) {
            return false;
        }
        // Equality and hashCode both rest on the holder alone, which keeps them consistent.
        return this.holder.equals(((CertificateSelectorImpl) other).holder);
    }

    @Override
    public final int hashCode() {
        return this.holder.hashCode();
    }

    @Override
    public final boolean matches(Object obj) {
        // Non-X.509 objects are rejected here, before match sees them.
        if (!(obj instanceof X509Certificate)) {
            return false;
        }
        return match((Certificate) obj);
    }

    /**
     * Returns null when the holder has no entity names; names inside a base certificate id are not
     * included.
     */
    public final Principal[] getPrincipals() {
        GeneralNameList generalNames = this.holder.entityName;
        if (generalNames != null) {
            return toPrincipals(generalNames);
        }
        return null;
    }
}
