/*
 * Deserializes an object stream and looks up each class named in the stream through the loader
 * that loaded type. Only when that lookup throws ClassNotFoundException does it fall back to
 * ObjectInputStream's own resolution.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/** Reads objects, resolving their classes through the class loader of the expected type first. */
public final class ClassLoaderObjectInputStream extends ObjectInputStream {
    private final Class<?> type;

    public ClassLoaderObjectInputStream(Class<?> type, InputStream in) throws IOException {
        super(in);
        this.type = type;
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        try {
            // Passing false loads the class without running its static initializers.
            return Class.forName(desc.getName(), false, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            return super.resolveClass(desc);
        }
    }
}
