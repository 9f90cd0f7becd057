/*
 * Decoder contract: handles says whether a source can be decoded with the given options, and
 * decode turns the source into a holder for a given width and height.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder2 {
    boolean handles(Object obj, DecodeOptions options) throws IOException;

    ResourceHolder decode(Object obj, int width, int height, DecodeOptions options) throws IOException;
}
