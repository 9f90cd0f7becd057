package unnamed;

/** A message authentication code: keyed by init, fed by update, read out by doFinal. */
public interface ParamsHolder {
    void init(Asn1Object params);

    String getAlgorithmName();

    int getMacSize();

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);

    void reset();
}
