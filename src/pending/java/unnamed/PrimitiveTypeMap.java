package unnamed;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import kotlin.uuid.Uuid;

/**
 * Holds only the static lookup table, filled once when the class initializes.
 */
public abstract class PrimitiveTypeMap {
    // Maps Kotlin classes to their built-in serializers.
    public static final Map typeMap;

    static {
        // Entries placed before the first try block use classes that are always required. Nothing
        // catches a failure here, so class initialization fails.
        MapBuilder builder = new MapBuilder<>();
        builder.put(ReflectionFactoryHolder.createKotlinClass(String.class), StringSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(char.class), CharSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(char[].class), CharArraySerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(double.class), DoubleSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(double[].class), DoubleArraySerializer.DOUBLE_ARRAY_SERIALIZER);
        builder.put(ReflectionFactoryHolder.createKotlinClass(float.class), FloatSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(float[].class), FloatArraySerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(long.class), LongSerializer.instance);
        builder.put(ReflectionFactoryHolder.createKotlinClass(long[].class), LongArraySerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(ULongValue.class), ULongSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(int.class), IntSerializer.instance);
        builder.put(ReflectionFactoryHolder.createKotlinClass(int[].class), IntArraySerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(UInt.class), UIntSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(short.class), ShortSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(short[].class), ShortArraySerializer2.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(UnsignedShort.class), UShortSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(byte.class), ByteSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(byte[].class), ByteArraySerializer2.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(UByte.class), ByteArrayDescriptor.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(boolean.class), BooleanSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(boolean[].class), BooleanArraySerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(Unit.class), UnitSerializer.INSTANCE);
        builder.put(ReflectionFactoryHolder.createKotlinClass(Void.class), NothingSerializer.instance);
        // Each optional type has its own try block. If one class is missing at run time, only that
        // entry is skipped and the remaining ones are still added.
        try {
            // Lets the catch clause name ClassNotFoundException.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            ClassReference durationClass = ReflectionFactoryHolder.createKotlinClass(Duration.class);
            // Reading the companion loads the Duration class inside the try. A missing class is
            // therefore caught before any entry is added.
            DurationCompanion companion = Duration.instance;
            builder.put(durationClass, DurationSerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(ReflectionFactoryHolder.createKotlinClass(ULongArray.class), ULongArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(ReflectionFactoryHolder.createKotlinClass(UIntArray.class), UIntArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(ReflectionFactoryHolder.createKotlinClass(UShortArray.class), UShortArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            builder.put(ReflectionFactoryHolder.createKotlinClass(UByteArray.class), UByteArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            ClassReference uuidClass = ReflectionFactoryHolder.createKotlinClass(Uuid.class);
            // Touching Uuid.Companion forces the class to load here, so a runtime without it lands
            // in the catch. In that case no Uuid entry is added.
            PartialOrder.checkNotNullParameter(Uuid.Companion, "<this>");
            builder.put(uuidClass, UuidSerializer.INSTANCE);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        // The table is built after every optional entry has been tried. Nothing is added once it
        // is published.
        typeMap = builder.build();
    }
}
