package unnamed;

/** Turns bytes into a stream of the type getResponseType names. */
public interface ByteStreamConverter {
    Class getResponseType();

    Object convertBodyToStream(byte[] bytes);
}
