/*
 * Predicate that reverses the usual roles: the tested object is the filter and the stored file is
 * the subject, so it asks each filter whether it accepts that file. Both type branches give the
 * same result.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class FileFilterPredicate implements Predicate {
    public final int type;
    public final File file;

    public FileFilterPredicate(File file, int type) {
        this.type = type;
        this.file = file;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int type = this.type;
        File file = this.file;
        // Any object that is not a PathFileFilter throws ClassCastException here.
        PathFileFilter pathFileFilter = (PathFileFilter) obj;
        switch (type) {
            case 0:
                return pathFileFilter.accept(file);
            default:
                return pathFileFilter.accept(file);
        }
    }
}
