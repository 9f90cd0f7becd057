/*
 * Consumer that acts on a shared list according to mode. Mode 0 removes the item, 1 adds it as a
 * Path, 2 passes a File and the list to ZipSplitReadOnlySeekableByteChannel.c, and any other mode
 * adds it as a SeekableByteChannel. An item of the wrong type fails with ClassCastException.
 */
package unnamed;

import java.io.File;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.zip.ZipSplitReadOnlySeekableByteChannel;
import org.apache.commons.compress.harmony.unpack200.IcTuple;

public final class ListCollector implements Consumer {
    public final ArrayList items;
    public final int mode;

    public ListCollector(ArrayList addTarget, int mode) {
        this.mode = mode;
        this.items = addTarget;
    }

    @Override
    public void accept(Object item) {
        int mode = this.mode;
        ArrayList items = this.items;
        switch (mode) {
            case 0:
                // Removes only the first equal element and does nothing if there is none. The cast
                // checks the type but still uses remove(Object), not removal by index.
                items.remove((IcTuple) item);
                break;
            case 1:
                items.add((Path) item);
                break;
            case 2:
                ZipSplitReadOnlySeekableByteChannel.c((File) item, items);
                break;
            default:
                items.add((SeekableByteChannel) item);
                break;
        }
    }
}
