/*
 * Image source contract: decode a bitmap with options, read its orientation and header image type,
 * then close.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface BitmapImageSource {

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;
    int getOrientation() throws IOException;
    ImageHeaderParser.ImageType getImageType() throws IOException;
    void close();
}
