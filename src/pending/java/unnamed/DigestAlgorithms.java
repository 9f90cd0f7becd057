/*
 * Supplies SHA-2 digest instances for 224, 256, 384 and 512 bits, and on class load fills a map
 * from algorithm names to helper objects.
 */
package unnamed;

import java.util.HashMap;

public abstract class DigestAlgorithms {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Each getter builds a new Sha2Digest, so callers never share digest state.
     */
    public static Sha2Digest getSha224Digest() {
        return new Sha2Digest(224);
    }

    public static Sha2Digest getSha256Digest() {
        return new Sha2Digest(256);
    }

    public static Sha2Digest getSha384Digest() {
        return new Sha2Digest(384);
    }

    public static Sha2Digest getSha512Digest() {
        return new Sha2Digest(512);
    }

    static {
        HashMap hashMap = new HashMap();
        new Md5Provider();
        hashMap.put("MD5", new SpaceNetRepository(9));
        new Sha1Digest();
        hashMap.put("SHA-1", new SharedHelper(9));
        new Sha224Provider();
        hashMap.put("SHA-224", new MultiTypeHelper(9));
        new Sha256Provider();
        hashMap.put("SHA-256", new NetworkClient(9));
        new Sha384Digest();
        hashMap.put("SHA-384", new LruCache2(10));
        new Sha512Provider();
        hashMap.put("SHA-512", new LockObject(10));
        // These keys come from getAlgorithmName on new digests, so they match whatever names
        // Sha2Digest and ShakeDigest report rather than fixed strings.
        hashMap.put(getSha224Digest().getAlgorithmName(), new CacheModule((byte) 0, 10));
        hashMap.put(getSha256Digest().getAlgorithmName(), new DriveConfigConverter(10));
        hashMap.put(getSha384Digest().getAlgorithmName(), new SpaceNetRepository(10));
        hashMap.put(getSha512Digest().getAlgorithmName(), new LockObject(9));
        hashMap.put(new ShakeDigest(128).getAlgorithmName(), new CacheModule((byte) 0, 9));
        hashMap.put(new ShakeDigest(256).getAlgorithmName(), new DriveConfigConverter(9));
    }
}
