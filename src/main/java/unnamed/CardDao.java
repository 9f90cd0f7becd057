/*
 * One class with two roles, chosen by constructor: a dialog listener built from kind, page and
 * dialog, and a DAO over hn_cloud_card built from db. As a listener, kind 5 treats page as a
 * DrivePickPathActivity and dialog as an InputDialog, and both confirm and cancel end in
 * closeInput. Any other kind reports the cancel click. As a DAO, each method runs through
 * DBUtil.performBlocking: reads are read-only and writes run in a transaction, and each prepared
 * statement is closed in finally.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel;

/** Cancel of the delete-cloud-data confirmation (kind 4): reported with the page and dialog names. */
public final class CardDao implements CancelListener, InputDialogListener {
    public final int kind;
    public final Object page;
    public final Object dialog;

    public CardDao(int kind, Object page, Object dialog) {
        this.kind = kind;
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        // Kind 5 only closes the input dialog and reports nothing. Every other kind casts page and
        // dialog to Strings for the report.
        if (kind == 5) { closeInput(); return; }
        FileSupport.reportDialogClick((String) page, (String) dialog, "cancel");
    }

    /** DAO role (CardDatabase): rows of hn_cloud_card. */
    public RoomDatabase db;

    public CardDao(RoomDatabase db) {
        // Kind 0 with a null page and dialog; the listener fields play no part in the DAO role.
        this(0, null, null);
        this.db = db;
    }

    public CloudCardRecord getCardRecord(long cardId) {
        return DBUtil.performBlocking(db, true, false, c -> {
            SQLiteStatement st = c.prepare("SELECT * FROM hn_cloud_card WHERE card_id = ? LIMIT 1");
            try {
                st.bindLong(1, cardId);
                // Gives null when no row has this cardId. LIMIT 1 keeps only the first row if
                // several share the card_id.
                if (!st.step()) {
                    return null;
                }
                CloudCardRecord r = new CloudCardRecord();
                // Matches columns by name, so column order does not matter and unknown columns are
                // skipped. The three text columns stay null when the cell is NULL.
                for (int i = 0; i < st.getColumnCount(); i++) {
                    switch (st.getColumnName(i)) {
                        case "id": r.id = (int) st.getLong(i); break;
                        case "card_id": r.cardId = st.getLong(i); break;
                        case "strategy_id": r.strategyId = st.getLong(i); break;
                        case "last_update_time": r.lastUpdateTime = st.getLong(i); break;
                        case "scene_name": r.sceneName = st.isNull(i) ? null : st.getText(i); break;
                        case "language": r.language = st.isNull(i) ? null : st.getText(i); break;
                        case "app_name": r.appName = st.isNull(i) ? null : st.getText(i); break;
                        case "switch_status": r.switchStatus = (int) st.getLong(i); break;
                        case "show_count": r.showCount = (int) st.getLong(i); break;
                        case "last_close_time": r.lastCloseTime = st.getLong(i); break;
                        case "member_lever": r.memberLever = (int) st.getLong(i); break;
                        case "use_status": r.useStatus = (int) st.getLong(i); break;
                        default: break;
                    }
                }
                return r;
            } finally {
                st.close();
            }
        });
    }

    public CloudCardRecord getCard(String appName) {
        return (CloudCardRecord) DBUtil.performBlocking(db, true, false, new SqlDispatch(appName, 2));
    }

    public void updateCardRecord(int useStatus, long cardId, String appName) {
        DBUtil.performBlocking(db, false, true, new DriveFileQuery3(useStatus, cardId, appName));
    }

    public void updateTime(long time, long cardId, String appName) {
        DBUtil.performBlocking(db, false, true, c -> {
            // A row must match both card_id and app_name; if none does, nothing changes.
            SQLiteStatement st = c.prepare("UPDATE hn_cloud_card SET last_update_time = ? WHERE card_id = ? AND app_name = ?");
            try {
                st.bindLong(1, time);
                st.bindLong(2, cardId);
                st.bindText(3, appName);
                return st.step();
            } finally {
                st.close();
            }
        });
    }

    public long getCardTime(long cardId) {
        return DBUtil.performBlocking(db, true, false, c -> {
            SQLiteStatement st = c.prepare("SELECT last_update_time FROM hn_cloud_card WHERE card_id = ?");
            try {
                st.bindLong(1, cardId);
                // A missing card reads as 0L. If several rows share the card_id, only the first
                // row's time is returned.
                return st.step() ? st.getLong(0) : 0L;
            } finally {
                st.close();
            }
        });
    }

    public void deleteAll() {
        // The work runs in CompletionHandler, built with 26, under the write flags, so it runs in
        // a transaction.
        DBUtil.performBlocking(db, false, true, new CompletionHandler(26));
    }

    /** Kind 5: the pick-path page's new-folder dialog; confirm creates the folder in the shown directory. */
    @Override
    public void onConfirm(String name) {
        // The new folder goes under the view model's target folder, identified by its file id,
        // local id and file name.
        DirNavViewData dir = ((DrivePickPathActivity) page).getViewModel().getTargetFolder();
        DriveDefaultTaskRepository.INSTANCE.createFolder(dir.getFileId(), name, dir.getLocalId(), dir.getFileName());
        closeInput();
    }

    /**
     * Dismisses the dialog, then writes false to the dialogCreate live data in the view model's
     * saved state handle.
     */
    private void closeInput() {
        ((InputDialog) dialog).dismiss();
        ((DrivePickPathActivity) page).getViewModel().savedStateHandle.getLiveData("dialogCreate", false).setValue(false);
    }
}
