package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/***
 * Parser based on java.io.InputStream.
 */
public interface StreamParser {
    /***
     * Parse an object, starting at the next byte of the input stream.
     * 
     * @param  inStream input stream.
     * @return the parsed object.
     * @throws IOException thrown in case of an IO error.
     */
    AbstractByteArray parse(ByteArrayInputStream inStream) throws IOException;
}
