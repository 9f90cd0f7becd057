package unnamed;

/** Makes the random bit generator of one algorithm from an entropy source. */
public interface DrbgProvider {
    String getAlgorithm();

    BitGenerator createDrbg(EntropyProvider entropySource);
}
