/*
 * Stateless serializer that encodes and decodes a number as a double; one shared INSTANCE and one
 * descriptor serve every use.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;

public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    /**
     * The descriptor's serial name is "kotlin.Double".
     */
    public static final PrimitiveSerialDescriptor DESCRIPTOR =
        new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.i);

    /**
     * 编码方法
     * @param encoder 编码器
     * @param value 待处理数据
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        // 此处默认是double类型
        double doubleValue = ((Number) value).doubleValue();
        // Any Number is accepted and widened or narrowed to double, so an Int value 3 is encoded
        // as 3.0.
        encoder.encodeDouble(doubleValue);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // The decoded double is returned boxed as a Double.
        return decoder.decodeDouble();
    }
}
