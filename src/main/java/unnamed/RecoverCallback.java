/*
 * Receives recovery events: record updates, app info, integer progress and the final result list.
 * Every method defaults to doing nothing, so implementers override only what they use.
 */
package unnamed;

import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import java.util.List;

public interface RecoverCallback {
    default void onRecordUpdated(RecoverRecordInfo recoverRecord) {
    }

    default void onAppInfo(BaseAppInfo baseAppInfo) {
    }

    default void onProgress(int i) {
    }

    default void onResults(List recoverResult) {
    }
}
