/*
 * Subclasses build a body converter from a type, its annotations and the Retrofit instance; the
 * default hook returns null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract BodyConverter createConverter(Type type, Annotation[] annotations, retrofit2.Retrofit retrofit2);

    public BodyConverter createDefaultConverter(Type type) {
        return null;
    }
}
