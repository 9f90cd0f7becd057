package unnamed;

import org.bouncycastle.crypto.CryptoServicesRegistrar;

import java.security.SecureRandom;

/**
 * The crypto services registrar of the bundled crypto code: its default random source (the served
 * library's) and its constraints, of which there are none, so every check passes.
 */
public final class Contexts {
    private static final Object NO_CONSTRAINTS = new Object();

    /** The constraints in force for this thread. */
    public static final ThreadLocal<Object> current = ThreadLocal.withInitial(() -> NO_CONSTRAINTS);
    public static final ThreadLocal<Object> threadLocal = current;
    public static final ThreadLocal<Object> holder = current;
    public static final ThreadLocal<Object> contextHolder = current;
    public static final ThreadLocal<Object> contextLocal = current;
    public static final ThreadLocal<Object> contextService = current;
    public static final ThreadLocal<Object> registrarHolder = current;
    public static final ThreadLocal<Object> keyParamProvider = current;

    public static SecureRandom getSecureRandom() {
        return CryptoServicesRegistrar.getSecureRandom();
    }

    public static SecureRandom defaultRandom() {
        return getSecureRandom();
    }

    public static SecureRandom newContext() {
        return getSecureRandom();
    }

    public static void checkConstraints() {
        current.get();
    }

    public static void initialize() {
        checkConstraints();
    }

    public static void ensureReady() {
        checkConstraints();
    }
}
