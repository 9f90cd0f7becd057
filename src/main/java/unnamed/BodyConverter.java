package unnamed;

/** Turns one body value into another (a request body as it is, a response body's text into its value). */
public interface BodyConverter {
    Object convert(Object value);
}
