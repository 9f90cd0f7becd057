package unnamed;

import java.io.IOException;

/** A malformed ASN.1 stream (the library's own exception of that name cannot be built outside it). */
public final class ASN1Exception extends IOException {
    public ASN1Exception(String message) {
        super(message);
    }

    public ASN1Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
