/*
 * Closeable consumer whose behaviour is picked by type: 0 closes directly and lets the IOException
 * propagate, while any other value hands the closeable to CloseableConsumer.a.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import org.apache.commons.compress.archivers.examples.CloseableConsumer;

public final class CloseableAction
    implements CloseableConsumer {
    public final int type;

    public CloseableAction(int n) {
        this.type = n;
    }

    @Override
    public final void accept(Closeable closeable)
        throws IOException {
        switch (type) {
            default: {
                CloseableConsumer.a(closeable);
                break;
            }
            case 0: {
                closeable.close();
                break;
            }
        }
    }
}
