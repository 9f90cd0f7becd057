/*
 * Maps an element to an int sort key. The extraction is chosen by the type code fixed at
 * construction, so a single class serves several comparators.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.hihonor.hncloud.vippay.data.bean.membership.UILevelBean;

import java.util.function.ToIntFunction;

import org.apache.commons.compress.harmony.pack200.MetadataBandGroup;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassFileEntry;
import org.apache.commons.compress.harmony.unpack200.bytecode.ConstantPoolEntry;

public final class SortKeyExtractor implements ToIntFunction<Object> {
    public final int type;

    public SortKeyExtractor(int i) {
        this.type = i;
    }

    @Override
    public final int applyAsInt(Object obj) {
        // Codes 0 to 6 each cast to one type; any other code treats the element as a UILevelBean.
        // A wrong element type throws ClassCastException.
        switch (this.type) {
            case 0:
                return ((BackupOptionsInfo) obj).getPriority();
            case 1:
                return ((RecoverBean) obj).getDisplayOrder();
            case 2:
                return ((RecoverAppInfo) obj).getPriority();
            case 3:
                // Unboxing fails with NullPointerException when the element is null.
                return (Integer) obj;
            case 4:
                return ((ConstantPoolEntry) obj).getGlobalIndex();
            case 5:
                return ((Block) obj).getOrder();
            case 6:
                // Sorts by the first character's code, so "B" gives 66. An empty string throws
                // StringIndexOutOfBoundsException.
                return ((String) obj).charAt(0);
            default:
                return ((UILevelBean) obj).getLevel();
        }
    }
}
