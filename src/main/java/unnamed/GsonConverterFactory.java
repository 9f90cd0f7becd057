/*
 * Builds body converters from one shared Gson instance. Each factory method asks Gson for the
 * TypeAdapter of the requested type, then wraps Gson and that adapter in a converter object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends ConverterFactory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override // unnamed.ConverterFactory
    public final BodyConverter createDefaultConverter(Type type) {
        // Annotations do not take part here. getAdapter throws IllegalArgumentException when Gson
        // cannot build an adapter for the type.
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestConverter(this.gson, adapter);
    }

    @Override // unnamed.ConverterFactory
    public final BodyConverter createConverter(Type type, Annotation[] annotationArr, retrofit2.Retrofit retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new CallbackWrapper(8, this.gson, adapter);
    }
}
