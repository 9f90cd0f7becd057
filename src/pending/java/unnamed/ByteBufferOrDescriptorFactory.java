/*
 * A single ValueConverter whose kind picks the input type. Kind 0 wraps a ByteBuffer, kind 1 wraps
 * any object, and any other kind wraps a ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class ByteBufferOrDescriptorFactory implements ValueConverter {
    
    public final int kind;

    public ByteBufferOrDescriptorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class getValueClass() {
        switch (kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 reports no value class and throws here, while convert still accepts any
                // object for that kind.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final ConvertedValue convert(Object in) {
        switch (kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) in;
                return new ActivityResultCallback2(byteBuffer, 6);
            case 1:
                return new ActivityResultCallback2(in, 8);
            default:
                // Every kind other than 0 and 1 casts to ParcelFileDescriptor, so an input of
                // another type throws ClassCastException.
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) in;
                return new com.bumptech.glide.load.data.a(parcelFileDescriptor);
        }
    }
}
