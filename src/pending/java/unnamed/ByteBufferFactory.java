/*
 * Creates a new ExposedBuffer on each get, sized by getBufferSize; a negative size throws
 * IllegalArgumentException before any allocation.
 */
package unnamed;

public final class ByteBufferFactory extends ObjectPoolBase {

    @Override
    public final ExposedBuffer get() {
        int bufferSize = getBufferSize();
        ExposedBuffer exposedBuffer = new ExposedBuffer();
        if (bufferSize < 0) {
            throw new IllegalArgumentException(CodeUtils.concatInt(bufferSize, "Negative initial size: "));
        }
        exposedBuffer.allocate(bufferSize);
        return exposedBuffer;
    }
}
