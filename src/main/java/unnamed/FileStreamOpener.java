package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a file as a stream of the type getResponseType names, and closes it. */
public interface FileStreamOpener {
    Object openStream(File file) throws FileNotFoundException;

    void closeStream(Object stream) throws IOException;

    Class getResponseType();
}
