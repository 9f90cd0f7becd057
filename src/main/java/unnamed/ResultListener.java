package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

/** Writes a decoded source onto a file (Glide encoder role); true when written. */
public interface ResultListener {
    boolean encodeStream(Object data, File file, Options options);
}
