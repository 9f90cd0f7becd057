package unnamed;

import java.io.File;

/** A file cache by key: resolveFile finds the cached file (null when absent), onSetup stores a value under a key. */
public interface DataRewinder {
    File resolveFile(Key2 key);

    void onSetup(Key2 key, Object value);
}
