package unnamed;

import com.bumptech.glide.load.Key;
import java.io.File;

/** A file cache by key: resolveFile finds the cached file (null when absent), onSetup stores a value under a key. */
public interface DataRewinder {
    File resolveFile(Key key);

    void onSetup(Key key, Object value);
}
