/*
 * Supplies one lookup from an AppConfigRepository for a fixed key, and kind chooses what to fetch.
 * The choices are a file rule, a display name, an app config, that config's parent, or, for any
 * other kind, every config in the list whose parent equals the key. The lookup runs each time get
 * is called, so it reflects the repository's contents at that moment.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Supplier;

public final class LookupSupplier implements Supplier {
    public final String key;
    public final int kind;
    public final AppConfigRepository store;

    public LookupSupplier(AppConfigRepository appConfigRepository, String str, int i) {
        this.kind = i;
        this.store = appConfigRepository;
        this.key = str;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (CbkAppFileRule) this.store.appFileRules.get(this.key);
            case 1:
                return (String) this.store.appDisplayNames.get(this.key);
            case 2:
                return (CbkSystemAppConfig) this.store.appConfigMap.get(this.key);
            case 3:
                CbkSystemAppConfig cbkSystemAppConfig = (CbkSystemAppConfig) this.store.appConfigMap.get(this.key);
                // A missing config yields null rather than throwing.
                if (cbkSystemAppConfig != null) {
                    return cbkSystemAppConfig.getParent();
                }
                return null;
            default:
                AppConfigRepository appConfigRepository = this.store;
                appConfigRepository.getClass();
                ArrayList arrayList = new ArrayList();
                ArrayList appConfigList = appConfigRepository.appConfigList;
                int size = appConfigList.size();
                int i = 0;
                while (i < size) {
                    Object obj = appConfigList.get(i);
                    i++;
                    CbkSystemAppConfig cbkSystemAppConfig2 = (CbkSystemAppConfig) obj;
                    // Objects.equals lets a null key match configs with a null parent; matches
                    // keep list order, and no match gives an empty list.
                    if (Objects.equals(cbkSystemAppConfig2.getParent(), this.key)) {
                        arrayList.add(cbkSystemAppConfig2);
                    }
                }
                return arrayList;
        }
    }
}
