/*
 * Collects each point passed to addObserver into items in arrival order, and builds readers that
 * wrap a new SyncProcessMonitor2 for a request.
 */
package unnamed;

import java.util.ArrayList;

public class CollectingHandler implements PointCollector {

    public final MultiFormatBarcodeReader sink;
    public final ArrayList items = new ArrayList();

    public CollectingHandler(MultiFormatBarcodeReader sink) {
        this.sink = sink;
    }

    @Override
    public final void addObserver(Point2F point) {
        this.items.add(point);
    }

    public CallbackWrapper createReader(Request2 request) {
        return new CallbackWrapper(new SyncProcessMonitor2(request));
    }
}
