/*
 * Packs fifteen one-line functions into one raw Function, chosen by the integer given to the
 * constructor. Eight kinds read one getter from the cast input. Five kinds ignore the input and
 * return a fresh empty collection or archive entry. Two kinds turn a string input into a string or
 * a compiled regex.
 */
package unnamed;

import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.PrivilegeDetail;
import com.hihonor.hncloud.base.bean.UsageDetail;
import com.obs.services.model.ExtensionObjectPermissionEnum;
import com.obs.services.model.PutObjectBasicRequest;
import com.obs.services.model.PutObjectsRequest;

import java.util.function.Function;
import java.util.regex.Pattern;

import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.harmony.unpack200.SegmentConstantPoolArrayCache;

public final class DispatchFunction implements Function {
    /**
     * Set once at construction and final, so each instance keeps one behaviour for its whole life.
     */
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object input) {
        // Inputs are cast without a check, so a value of the wrong type for the chosen kind throws
        // ClassCastException. Kinds 2, 3, 5, 6 and the default never touch the input, so any
        // value, null included, works for them.
        switch (this.kind) {
            case 0:
                return ((Plan) input).getLevelName();
            case 1:
                return ((PrivilegeDetail) input).getPriority();
            case 2:
                return new java.util.HashSet();
            case 3:
                return new java.util.HashSet();
            case 4:
                return ((RecoverDataStatus) input).getSize();
            case 5:
                return new java.util.ArrayList();
            case 6:
                return new org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry();
            case 7:
                return ((BackupAppDataDetail) input).getId();
            case 8:
                return ((BackupAppDataDetail) input).getFileSize();
            case 9:
                return ((UsageDetail) input).getUsed();
            case 10:
                return ((SyncData) input).getLocalId();
            case 11:
                // The String cast selects String.valueOf(Object), so a null input gives the text
                // "null" instead of throwing.
                return String.valueOf((String) input);
            case 12:
                return ((BackupAppDataUploadDetail) input).getUuid();
            case 13:
                // Compiles anew on every call; a malformed pattern throws PatternSyntaxException.
                return Pattern.compile((String) input);
            default:
                // Any kind below 0 or above 13 lands here and gets a new empty LinkedList.
                return new java.util.LinkedList();
        }
    }
}
