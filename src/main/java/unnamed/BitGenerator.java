package unnamed;

/** A deterministic random bit generator: fills output with random bits, reseeds from fresh entropy. */
public interface BitGenerator {
    int generate(byte[] output, boolean predictionResistant);

    void reseed(byte[] additionalInput);
}
