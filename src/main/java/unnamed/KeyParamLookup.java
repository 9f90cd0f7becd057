/*
 * Builds static lookup tables once, at class load, between identifiers from BCObjectIdentifiers
 * and post-quantum parameter objects, plus digest names and their OIDs. Maps are filled in pairs
 * by both(), so one map of a pair goes from key to value and its partner goes back. Some pairs are
 * listed by hand. Others are found by reflection, matching field names of a parameter class to
 * same-named identifier fields. Any failure while filling aborts class initialization. The lookup
 * methods read these maps and throw IllegalArgumentException for unknown input instead of
 * returning null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.crypto.rainbow.RainbowParameters;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters;

/** Lookups of the PQC key factories: algorithm OID to parameter set and back, digest names and identifiers. */
public final class KeyParamLookup {
    /**
     * Holds only the two qTESLA identifiers, with category numbers 5 and 6. hashKeyAlgorithm
     * encodes the reverse by hand, so the two must be changed together.
     */
    public static final Map securityCategories = new HashMap();
    public static final Map seedKeyParams = new HashMap();
    public static final Map compositeOids = new HashMap();
    public static final Map latticeSignParams = new HashMap();
    public static final Map encryptedKeyOids = new HashMap();
    public static final Map codeSecretParams = new HashMap();
    public static final Map blobOids = new HashMap();
    public static final Map primeKeyParams = new HashMap();
    public static final Map keyMaterialOids = new HashMap();
    public static final Map bitFlipParams = new HashMap();
    public static final Map moduleKeyParams = new HashMap();
    public static final Map keyBundleOids = new HashMap();
    public static final Map bundleOids = new HashMap();
    public static final Map seedOnlyParams = new HashMap();
    public static final Map extensionOids = new HashMap();
    public static final Map polySecretParams = new HashMap();
    public static final Map bytesDataOids = new HashMap();
    public static final Map streamlinedPrimeParams = new HashMap();
    public static final Map cryptoOids = new HashMap();
    public static final Map compactLatticeParams = new HashMap();
    public static final Map cipherOids = new HashMap();
    public static final Map encodedSecretParams = new HashMap();
    public static final Map payload2Oids = new HashMap();
    public static final Map packedSecretParams = new HashMap();
    public static final Map payloadOids = new HashMap();
    static final Map digestOids = new HashMap();
    static final Map digestNames = new HashMap();

    static {
        securityCategories.put(BCObjectIdentifiers.qTESLA_p_I, 5);
        securityCategories.put(BCObjectIdentifiers.qTESLA_p_III, 6);
        // Laid out as name, OID, name, OID. The array length must stay even, or both() reads past
        // the end and class loading fails.
        Object[] digests = {"SHA-1", X509ObjectIdentifiers.id_SHA1, "SHA-224", NISTObjectIdentifiers.id_sha224,
                "SHA-256", NISTObjectIdentifiers.id_sha256, "SHA-384", NISTObjectIdentifiers.id_sha384,
                "SHA-512", NISTObjectIdentifiers.id_sha512, "SHAKE128", NISTObjectIdentifiers.id_shake128,
                "SHAKE256", NISTObjectIdentifiers.id_shake256, "SHA3-256", NISTObjectIdentifiers.id_sha3_256,
                "SHA512-256", NISTObjectIdentifiers.id_sha512_256};
        // With the name first, digestNames maps name to OID and digestOids maps OID to name. These
        // are the directions that digestAlgorithm and digestNameOf read.
        both(digestNames, digestOids, digests);
        // Here the OID comes first, so latticeSignParams maps OID to variant and encryptedKeyOids
        // maps variant back to OID. The same order holds in the hand-listed pairs that follow.
        both(latticeSignParams, encryptedKeyOids, new Object[]{
                BCObjectIdentifiers.dilithium2, DilithiumVariant.DILITHIUM2, BCObjectIdentifiers.dilithium3, DilithiumVariant.DILITHIUM3,
                BCObjectIdentifiers.dilithium5, DilithiumVariant.DILITHIUM5, BCObjectIdentifiers.dilithium2_aes, DilithiumVariant.DILITHIUM2_AES,
                BCObjectIdentifiers.dilithium3_aes, DilithiumVariant.DILITHIUM3_AES, BCObjectIdentifiers.dilithium5_aes, DilithiumVariant.DILITHIUM5_AES});
        both(codeSecretParams, blobOids, new Object[]{BCObjectIdentifiers.hqc128, HqcParameters.HQC_128,
                BCObjectIdentifiers.hqc192, HqcParameters.HQC_192, BCObjectIdentifiers.hqc256, HqcParameters.HQC_256});
        both(primeKeyParams, keyMaterialOids, new Object[]{BCObjectIdentifiers.ntrulpr653, NtruLPrimeParameters.LEVEL_897,
                BCObjectIdentifiers.ntrulpr761, NtruLPrimeParameters.LEVEL_1039, BCObjectIdentifiers.ntrulpr857, NtruLPrimeParameters.LEVEL_1184,
                BCObjectIdentifiers.ntrulpr953, NtruLPrimeParameters.LEVEL_1349, BCObjectIdentifiers.ntrulpr1013, NtruLPrimeParameters.LEVEL_1455,
                BCObjectIdentifiers.ntrulpr1277, NtruLPrimeParameters.LEVEL_1847});
        both(bitFlipParams, bundleOids, new Object[]{BCObjectIdentifiers.bike128, BikeType.BIKE128,
                BCObjectIdentifiers.bike192, BikeType.BIKE192, BCObjectIdentifiers.bike256, BikeType.BIKE256});
        both(moduleKeyParams, keyBundleOids, new Object[]{BCObjectIdentifiers.kyber512, KyberParameterSet.KYBER512,
                BCObjectIdentifiers.kyber768, KyberParameterSet.KYBER768, BCObjectIdentifiers.kyber1024, KyberParameterSet.KYBER1024,
                BCObjectIdentifiers.kyber512_aes, KyberParameterSet.KYBER512_AES, BCObjectIdentifiers.kyber768_aes, KyberParameterSet.KYBER768_AES,
                BCObjectIdentifiers.kyber1024_aes, KyberParameterSet.KYBER1024_AES});
        // Each of these six classes is scanned by reflection. A constant of the class's own type
        // with no same-named field in BCObjectIdentifiers throws IllegalStateException, and the
        // class then cannot load.
        byName(seedOnlyParams, extensionOids, SeedOnlyParams.class);
        byName(polySecretParams, bytesDataOids, PolySecretParams.class);
        byName(streamlinedPrimeParams, cryptoOids, StreamlinedPrimeParams.class);
        byName(compactLatticeParams, cipherOids, CompactLatticeParams.class);
        byName(encodedSecretParams, payload2Oids, EncodedSecretParams.class);
        byName(packedSecretParams, payloadOids, PackedSecretParams.class);
        // robust and haraka sets carry the round-3 identifiers
        for (Field f : SPHINCSPlusParameters.class.getFields()) {
            // Field names are turned into identifier names. _robust becomes _r3, and for haraka
            // names _simple becomes _r3_simple while other haraka names gain _r3 at the end. For
            // example, a field sha2_128f_robust is looked up as sphincsPlus_sha2_128f_r3, and
            // haraka_128f_simple as sphincsPlus_haraka_128f_r3_simple.
            String name = f.getName().replace("_robust", "_r3");
            if (name.startsWith("haraka")) {
                name = name.endsWith("_simple") ? name.replace("_simple", "_r3_simple") : name + "_r3";
            }
            try {
                both(seedKeyParams, compositeOids, new Object[]{BCObjectIdentifiers.class.getField("sphincsPlus_" + name).get(null), f.get(null)});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // each constant of sets is named like its identifier in BCObjectIdentifiers
    static void byName(Map byOid, Map oids, Class<?> sets) {
        for (Field f : sets.getFields()) {
            // Only constants of the class's own type are paired. Public fields of any other type
            // are skipped.
            if (f.getType() != sets) {
                continue;
            }
            try {
                both(byOid, oids, new Object[]{BCObjectIdentifiers.class.getField(f.getName()).get(null), f.get(null)});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // pairs is key, value, key, value...: forward maps key to value, back maps value to key
    static void both(Map forward, Map back, Object[] pairs) {
        // A repeated key or value in a later pair overwrites the earlier one in that map, so each
        // map keeps only the last mapping.
        for (int i = 0; i < pairs.length; i += 2) {
            forward.put(pairs[i], pairs[i + 1]);
            back.put(pairs[i + 1], pairs[i]);
        }
    }

    /**
     * Reads the OID-to-name table filled from the digests array.
     */
    public static String digestNameOf(ASN1ObjectIdentifier oid) {
        String name = (String) digestOids.get(oid);
        if (name == null) {
            throw new IllegalArgumentException("unrecognised digest algorithm: " + oid);
        }
        return name;
    }

    public static AlgorithmIdentifier digestAlgorithm(String name) {
        // Reads the name-to-OID table. The name must match the listed spelling exactly, for
        // example "SHA-256" and not "SHA256".
        ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) digestNames.get(name);
        if (oid == null) {
            throw new IllegalArgumentException("unrecognised digest: " + name);
        }
        return new AlgorithmIdentifier(oid);
    }

    /**
     * This and treeDigestAlgorithm delegate to digestAlgorithm, so they accept exactly the same
     * names.
     */
    public static AlgorithmIdentifier ntruDigestAlgorithm(String name) {
        return digestAlgorithm(name);
    }

    public static AlgorithmIdentifier treeDigestAlgorithm(String name) {
        return digestAlgorithm(name);
    }

    /**
     * Throws if the tree digest OID of params is not one of the listed digests.
     */
    public static String treeDigestName(SPHINCS256KeyParams params) {
        return digestNameOf(params.getTreeDigest().getAlgorithm());
    }

    /**
     * Hand-written inverse of securityCategories. Only 5 and 6 are accepted.
     */
    public static AlgorithmIdentifier hashKeyAlgorithm(int category) {
        if (category == 5) {
            return new AlgorithmIdentifier(BCObjectIdentifiers.qTESLA_p_I);
        }
        if (category == 6) {
            return new AlgorithmIdentifier(BCObjectIdentifiers.qTESLA_p_III);
        }
        throw new IllegalArgumentException("unknown security category: " + category);
    }

    /**
     * Builds a new Digest on each call, so callers share no state. Only four OIDs are handled.
     * SHA-1, SHA-224, SHA-384, SHA3-256 and SHA512-256 are known to the name tables but throw
     * here.
     */
    public static Digest getDigest(ASN1ObjectIdentifier oid) {
        if (oid.equals(NISTObjectIdentifiers.id_sha256)) {
            return new SHA256Digest();
        }
        if (oid.equals(NISTObjectIdentifiers.id_sha512)) {
            return new SHA512Digest();
        }
        if (oid.equals(NISTObjectIdentifiers.id_shake128)) {
            return new SHAKEDigest(128);
        }
        if (oid.equals(NISTObjectIdentifiers.id_shake256)) {
            return new SHAKEDigest(256);
        }
        throw new IllegalArgumentException("unrecognized digest OID: " + oid);
    }

    /**
     * These fields are declared after the first static block. Java runs field initializers and
     * static blocks in text order, so they exist before the second block fills them.
     */
    public static final Map rainbowParams = new HashMap();
    public static final Map rainbowOids = new HashMap();
    public static final Map sixPartKeyParams = new HashMap();
    public static final Map sphincsOids = new HashMap();

    static {
        // The OID comes first, so rainbowParams maps OID to parameter set and rainbowOids maps
        // back.
        both(rainbowParams, rainbowOids, new Object[]{
                BCObjectIdentifiers.rainbow_III_classic, RainbowParameters.rainbowIIIclassic,
                BCObjectIdentifiers.rainbow_III_circumzenithal, RainbowParameters.rainbowIIIcircumzenithal,
                BCObjectIdentifiers.rainbow_III_compressed, RainbowParameters.rainbowIIIcompressed,
                BCObjectIdentifiers.rainbow_V_classic, RainbowParameters.rainbowVclassic,
                BCObjectIdentifiers.rainbow_V_circumzenithal, RainbowParameters.rainbowVcircumzenithal,
                BCObjectIdentifiers.rainbow_V_compressed, RainbowParameters.rainbowVcompressed});
        // SphincsParams is matched by name like the other classes, so a constant of its own type
        // without a same-named identifier stops the class from loading.
        byName(sixPartKeyParams, sphincsOids, SphincsParams.class);
    }
}
