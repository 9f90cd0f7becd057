/*
 * Ties one Context to three callbacks: a SQLite open-helper factory, the handler for the integer
 * result of loading local config, and a dialog confirmation that opens the phone manager.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class CoreConfigCallback implements IntegerCallback, DialogConfirmListener, SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public CoreConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(this.context);
        // Only the name and callback carry over from the given configuration; the stored context
        // replaces its context, the database goes to the no-backup directory, and opening may
        // proceed even if recovery drops data.
        builder.name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true);
        return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(builder.build());
    }

    @Override
    public void onResult2(Integer num) {
        ShareCloudTools.logInfo("CoreConfigManager", "loadLocalConfig success: " + num);
        if (AccountUtil.isUpgraded(this.context)) {
            BackupServiceProxy.INSTANCE.syncBackup();
        }
    }

    @Override
    public void onConfirm() {
        AndroidUtils.jumpToPhoneManager(this.context);
    }
}
