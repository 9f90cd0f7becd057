/*
 * Fixed set of six named variants, three numbered levels each with and without an -aes suffix. The
 * constructor is public and there is no equals override, so two instances compare equal only when
 * they are the same object.
 */
package unnamed;

public final class DilithiumVariant {
    public static final DilithiumVariant DILITHIUM2 = new DilithiumVariant("dilithium2");
    public static final DilithiumVariant DILITHIUM2_AES = new DilithiumVariant("dilithium2-aes");
    public static final DilithiumVariant DILITHIUM3 = new DilithiumVariant("dilithium3");
    public static final DilithiumVariant DILITHIUM3_AES = new DilithiumVariant("dilithium3-aes");
    public static final DilithiumVariant DILITHIUM5 = new DilithiumVariant("dilithium5");
    public static final DilithiumVariant DILITHIUM5_AES = new DilithiumVariant("dilithium5-aes");
    public final String name;

    public DilithiumVariant(String name) {
        this.name = name;
    }

}
