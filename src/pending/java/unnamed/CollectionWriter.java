/*
 * Writes each element of a collection into a request builder by passing it to elementWriter. Type
 * 0 treats the value as an Iterable, and any other type treats it as an array read through
 * reflection. A null value writes nothing in either case.
 */
package unnamed;

import java.lang.reflect.Array;

public final class CollectionWriter extends ActiveDialogReport {
    public final int type;
    public final ActiveDialogReport elementWriter;

    public CollectionWriter(ActiveDialogReport activeDialogReport, int i) {
        this.type = i;
        this.elementWriter = activeDialogReport;
    }

    @Override
    public final void write(RequestBuilder requestBuilder, Object obj) {
        switch (this.type) {
            case 0:
                Iterable iterable = (Iterable) obj;
                if (iterable != null) {
                    for (Object element : iterable) {
                        this.elementWriter.write(requestBuilder, element);
                    }
                    return;
                }
                return;
            default:
                if (obj != null) {
                    // Array.getLength and Array.get also accept primitive arrays, whose elements
                    // arrive boxed. A value that is not an array throws IllegalArgumentException.
                    int length = Array.getLength(obj);
                    for (int i = 0; i < length; i++) {
                        this.elementWriter.write(requestBuilder, Array.get(obj, i));
                    }
                    return;
                }
                return;
        }
    }
}
