package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a file as a resource of the target class and closes it. */
public interface Codec {
    Class getTargetClass();

    Object openFile(File file) throws FileNotFoundException;

    void closeResource(Object resource) throws IOException;
}
