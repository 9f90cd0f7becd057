package unnamed;

/** Short digest names for algorithm labels: "SHA-256" gives "SHA256"; SHA3 names stay as they are. */
public final class DigestNames {
    public static String getName(Digest digest) {
        String name = digest.getAlgorithmName();
        int i = name.indexOf('-');
        return i > 0 && !name.startsWith("SHA3") ? name.substring(0, i) + name.substring(i + 1) : name;
    }
}
