/*
 * Packs many unrelated tests into one Predicate. The type value picks the test, target supplies
 * the object it works against, and obj is cast to whatever that case expects. Pairing a type with
 * the wrong target or input class fails with a ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;
import java.util.function.Function;
import kotlin.jvm.functions.Function1;
import android.text.TextUtils;

import com.hihonor.android.hncloud.killapp.BaseKillApp;
import com.hihonor.hncloud.activity.WebViewActivity;
import com.hihonor.hncloud.backup.ui.BackupItemDetailActivity;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipShort;

public final class FilterPredicate implements Predicate<Object> {
    /**
     * Meaning depends on type: a function, a rule, an activity, a set, a pattern or a header id.
     */
    public final Object target;

    public final int type;

    public FilterPredicate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        // Any type outside 0 to 12 falls to the default, path-name pattern test.
        switch (type) {
            case 0:
                // The Boolean returned by the function is unboxed, so a null result throws
                // NullPointerException.
                return ((Boolean) ((UnaryFunction) target).invoke(obj)).booleanValue();
            case 1:
                BackupItemDetailActivity backupItemDetailActivity = (BackupItemDetailActivity) target;
                AppItemUiModel appItemUiModel = (AppItemUiModel) obj;
                int i = BackupItemDetailActivity.DEFAULT_VALUE;
                backupItemDetailActivity.getClass();
                // The target is not consulted beyond getClass(); only the item's state and
                // childCount decide. For example, state 3 with childCount 2 passes, while state 3
                // with childCount 0 fails.
                return appItemUiModel.state == 3 && appItemUiModel.childCount > 0;
            case 2:
                BackupSpecialFileRule backupSpecialFileRule = (BackupSpecialFileRule) target;
                BriefEntry briefEntry = (BriefEntry) obj;
                // A null entry, an empty path or a missing rule all give false rather than
                // throwing.
                if (briefEntry != null) {
                    String str = briefEntry.path;
                    if (!TextUtils.isEmpty(str) && backupSpecialFileRule != null && backupSpecialFileRule.isContains(str, false)) {
                        return true;
                    }
                }
                return false;
            case 3:
                return BaseKillApp.matchProcessName((ActivityManager.RunningAppProcessInfo) target, (String) obj);
            case 4:
                ConfigVersionManager configVersionManager = (ConfigVersionManager) target;
                Integer num = (Integer) obj;
                configVersionManager.getClass();
                // Passes when the version stored for that key is positive; a null Integer would
                // fail on unboxing.
                return configVersionManager.getVersion(num.intValue()) > 0;
            case 5:
                int i2 = ManageCloudDataActivity.INITIAL_STATE;
                // Set.add returns true only the first time a name is seen, so this case keeps the
                // first item per app name and changes the set as it filters. For example, names A,
                // B, A give true, true, false.
                return ((Set) target).add(((AppSizeBean) obj).getAppName());
            case 6:
                return ((Boolean) ((Function1) target).invoke(obj)).booleanValue();
            case 7:
                return ((Boolean) ((Function1) target).invoke(obj)).booleanValue();
            case 8:
                // Passes only when the filter answers CONTINUE for the path, with null as its
                // attributes.
                return ((PathFileFilter) target).accept((Path) obj, null) == FileVisitResult.CONTINUE;
            case 9:
                int i3 = PrivilegesDetailsActivity.ZERO;
                return ((Boolean) ((Function1) target).invoke(obj)).booleanValue();
            case 10:
                int i4 = PrivilegesDetailsActivity.ZERO;
                return ((Boolean) ((Function1) target).invoke(obj)).booleanValue();
            case 11:
                // Here obj is the pattern and the activity's url is the text; the whole url must
                // match, not just a part of it.
                return ((Pattern) obj).matcher(((WebViewActivity) target).url).matches();
            case 12:
                // Passes when the extra field's header id equals the target id.
                return ((ZipShort) target).equals(((ZipExtraField) obj).getHeaderId());
            default:
                // Matches the pattern against the last path element only, using a whole-string
                // match.
                return ((Pattern) target).matcher(((Path) obj).getFileName().toString()).matches();
        }
    }

    /**
     * Fixes type 5 and ignores marker, so the concurrent key set becomes the running set of app
     * names already seen.
     */
    public FilterPredicate(ConcurrentHashMap.KeySetView target, Function marker) {
        this.type = 5;
        this.target = target;
    }
}
