/*
 * Wraps a non-null origin object and exposes it as bytes, a string, streams, a reader or a writer,
 * each built on getPath through java.nio Files. The base getPath throws
 * UnsupportedOperationException, so these I/O methods work only in subclasses that override it.
 * get returns the stored origin, and toString shows it in brackets after the class name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.Objects;

import org.apache.commons.io.build.AbstractSupplier;

public abstract class ByteSource extends AbstractSupplier {
    public final Object origin;

    public ByteSource(Object obj) {
        // A null origin fails here with a NullPointerException whose message is "origin".
        Objects.requireNonNull(obj, "origin");
        this.origin = obj;
    }

    public byte[] readAllBytes() throws IOException {
        return Files.readAllBytes(getPath());
    }

    /**
     * Reads the whole content into memory before decoding, so the full file is held at once.
     */
    public CharSequence readString(Charset charset) throws IOException {
        byte[] readAllBytes = readAllBytes();
        return new String(readAllBytes, charset);
    }

    public InputStream openInputStream(OpenOption... openOptionArr) throws IOException {
        return Files.newInputStream(getPath(), openOptionArr);
    }

    public OutputStream openOutputStream(OpenOption... openOptionArr) throws IOException {
        return Files.newOutputStream(getPath(), openOptionArr);
    }

    public Reader openReader(Charset charset) throws IOException {
        return Files.newBufferedReader(getPath(), charset);
    }

    public Writer openWriter(Charset charset, OpenOption... openOptionArr) throws IOException {
        return Files.newBufferedWriter(getPath(), charset, openOptionArr);
    }

    @Override
    public final Object get() {
        return this.origin;
    }

    public Path getPath() {
        // The message names the concrete subclass, the origin's class and the origin itself, which
        // shows which origin type lacks a path.
        throw new UnsupportedOperationException(String.format("%s#getPath() for %s origin %s", getClass().getSimpleName(), this.origin.getClass().getSimpleName(), this.origin));
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.origin.toString() + "]";
    }
}
