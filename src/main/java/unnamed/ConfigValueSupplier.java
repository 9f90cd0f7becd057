/*
 * Supplies the backupOptionList field of an AppOptionRepository on each get call. The kind given
 * to the constructor picks a switch branch, and every branch returns that same field.
 */
package unnamed;

import java.util.function.Supplier;

public final class ConfigValueSupplier implements Supplier {

    public final AppOptionRepository source;

    public final int kind;

    public ConfigValueSupplier(AppOptionRepository repository, int i) {
        this.kind = i;
        this.source = repository;
    }

    @Override
    public final Object get() {
        AppOptionRepository appOptionRepository = this.source;
        switch (kind) {
            case 0:
                return appOptionRepository.backupOptionList;
            default:
                return appOptionRepository.backupOptionList;
        }
    }
}
