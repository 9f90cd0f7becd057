/*
 * Defines six fixed Kyber parameter-set constants, three plain and three AES variants. Each is an
 * instance wrapping its lowercase name string and exposed through the Asn1Object interface.
 */
package unnamed;

public final class KyberParameterSet
    implements Asn1Object
{
    public final String name;

    public KyberParameterSet(String name)
    {
        this.name = name;
    }

    public static final KyberParameterSet KYBER512 = new KyberParameterSet("kyber512");
    public static final KyberParameterSet KYBER768 = new KyberParameterSet("kyber768");
    public static final KyberParameterSet KYBER1024 = new KyberParameterSet("kyber1024");
    public static final KyberParameterSet KYBER512_AES = new KyberParameterSet("kyber512-aes");
    public static final KyberParameterSet KYBER768_AES = new KyberParameterSet("kyber768-aes");
    public static final KyberParameterSet KYBER1024_AES = new KyberParameterSet("kyber1024-aes");
}
