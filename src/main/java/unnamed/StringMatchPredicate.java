/*
 * Tests an object against a stored target string, with the comparison chosen by a mode.
 */
package unnamed;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;

import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.compress.archivers.zip.ZipEncodingHelper;

public final class StringMatchPredicate implements Predicate {
    public final int matchMode;
    public final String target;

    public StringMatchPredicate(String target, int matchMode) {
        this.matchMode = matchMode;
        this.target = target;
    }

    @Override
    public final boolean test(Object object) {
        // Mode 0 compares Strings with Objects.equals, so two nulls match. Mode 1 compares a
        // RecoverBean's app id. Mode 2 uses SyncAppInfoUtil. Any other mode compares Strings
        // ignoring case. A null test object throws in that last mode.
        switch (matchMode) {
            case 0:
                return Objects.equals((String) object, target);
            case 1:
                return ((RecoverBean) object).getAppId().equals(target);
            case 2:
                return SyncAppInfoUtil.isSameString(target, (String) object);
            default:
                return ((String) object).equalsIgnoreCase(target);
        }
    }
}
