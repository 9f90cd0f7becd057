/*
 * Decoder whose decodeInformation calls a on the zxing expanded-RSS helper held in modelClass,
 * passing a new StringBuilder and 5, and returns that text.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class Rss5Decoder extends ContextFileLoaderFactory {

    public Rss5Decoder(DecodeState decodeState) {
        super(decodeState);
    }

    @Override
    public String decodeInformation() throws FormatException, NotFoundException {
        StringBuilder stringBuilder = new StringBuilder();
        return ((com.google.zxing.oned.rss.expanded.decoders.b) this.modelClass).a(stringBuilder, 5);
    }
}
