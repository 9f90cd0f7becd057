/*
 * Image header parser that only reads EXIF orientation. Both getType overloads report UNKNOWN
 * without reading the input. The ByteBuffer orientation overload wraps the buffer as a stream and
 * delegates to the InputStream one.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifImageHeaderParser implements ImageTypeParser {

    @Override
    public ImageHeaderParser$ImageType getType(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream inputStream, ImageParserPool arrayPool) throws IOException {
        // A missing tag defaults to 1; an explicit 0 is returned as -1, and every other value
        // passes through unchanged.
        int attributeInt = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
        if (attributeInt == 0) {
            return -1;
        }
        return attributeInt;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ImageParserPool arrayPool) throws IOException {
        return getOrientation(new ByteBufferInputStream(byteBuffer), arrayPool);
    }
}
