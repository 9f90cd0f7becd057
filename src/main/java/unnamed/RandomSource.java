package unnamed;

import java.security.SecureRandom;

/** Takes the random source a padding may use. */
public interface RandomSource {
    void init(SecureRandom secureRandom);
}
