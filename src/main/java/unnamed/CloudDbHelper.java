/*
 * Creates and migrates the app's SQLite database through the SQLiteOpenHelper callbacks. onCreate
 * builds every table in its newest shape, while onUpgrade steps through each version from
 * oldVersion+1 to newVersion and applies that version's change. seedLanguageTable is shared by
 * both paths: it creates the language table and fills it from stored language strings for the
 * current device language. Most upgrade steps also set an upgrade flag in the account preferences.
 * Step 5 moves account data between shared-preference files instead of touching the database.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;

import java.io.File;
import java.util.Map;

public final class CloudDbHelper extends SQLiteOpenHelper {

    public static final Uri SWITCH_STATE_URI = Uri.parse("content://com.hihonor.hncloud.db.switchprovider/switchstate");

    /**
     * onUpgrade reads this field for preference access, and step 5 dereferences it. The
     * constructor does not assign it, so it has to be set directly before an upgrade runs.
     */
    public Context context;

    public CloudDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ShareCloudTools.info("DBHelper", "onCreate");
        StringBuffer sqlbuff = new StringBuffer();
        // The new-install schema already has every column that steps 2, 3, 4, 6 and 8 add.
        // SQLiteOpenHelper runs onCreate only for a brand-new database and records the target
        // version, so a fresh install skips those ALTER statements.
        sqlbuff.append(" CREATE TABLE IF NOT EXISTS switchState (  syncType TEXT PRIMARY KEY, syncStatus TEXT NOT NULL, ")
                .append(" appPkgs TEXT NOT NULL, auth_ring_verify TEXT NOT NULL, ")
                .append(" icon TEXT NOT NULL, syncApp INTEGER NOT NULL, enable INTEGER NOT NULL, show_in_guide INTEGER NOT NULL, ")
                .append(" switch_mode INTEGER NOT NULL, ")
                .append(" extra TEXT NOT NULL, ")
                .append(" mobileSwitch INTEGER NOT NULL, ")
                .append(" iconUrl TEXT);");
        db.execSQL(sqlbuff.toString());
        // Empties the buffer so the dataCategory statement does not carry the switchState text in
        // front of it.
        sqlbuff.setLength(0);
        sqlbuff.append(" CREATE TABLE IF NOT EXISTS dataCategory ( ")
                .append(" id INTEGER, appName TEXT NOT NULL, ")
                .append(" name TEXT NOT NULL, storageType INTEGER, ")
                .append(" extra TEXT NOT NULL);");
        db.execSQL(sqlbuff.toString());
        // attachment and block store every column, including sizes and offsets, as TEXT and have
        // no primary key.
        db.execSQL(" CREATE TABLE IF NOT EXISTS attachment ( "
                + " id TEXT, uud TEXT, md5 TEXT, sha TEXT, path TEXT, size TEXT, hmac TEXT, "
                + " efek TEXT, slices TEXT, ver TEXT, state TEXT, uploadSize TEXT, appName TEXT);");
        db.execSQL(" CREATE TABLE IF NOT EXISTS block ( "
                + " id TEXT, orderIndex TEXT, offset TEXT, size TEXT, locId TEXT, objId TEXT, state TEXT, appName TEXT);");
        seedLanguageTable(db);
        db.execSQL(" CREATE TABLE IF NOT EXISTS hn_cloud_setting ( "
                + " name TEXT NOT NULL PRIMARY KEY, value TEXT);");
    }

    /**
     * Called from onCreate and from the version 8 step. The composite key (name, language) lets
     * one name hold one value per language. Only the current language code is seeded, from
     * SpUtils.getMap with the language_info name and that code, using CommonUtils4.context rather
     * than the helper's field. A null or empty map leaves the table created but empty.
     */
    public static void seedLanguageTable(SQLiteDatabase db) {
        db.execSQL(" CREATE TABLE IF NOT EXISTS hn_language ( "
                + " name TEXT NOT NULL, language TEXT NOT NULL, value TEXT, PRIMARY KEY(name, language));");
        String lang = CountryUtil.getLanguageCode();
        Map<String, Object> dbLists = SpUtils.getMap(CommonUtils4.context, "language_info", lang);
        if (dbLists == null || dbLists.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Object> entry : dbLists.entrySet()) {
            ContentValues contentValues = new ContentValues();
            Object key = entry.getKey();
            // name is NOT NULL, so a null key is stored as an empty string; a null value is stored
            // the same way.
            contentValues.put("name", key == null ? "" : String.valueOf(key));
            contentValues.put("language", lang);
            Object value = entry.getValue();
            contentValues.put("value", value == null ? "" : String.valueOf(value));
            // SQLiteDatabase.insert returns -1 instead of throwing on a conflict, so a name
            // already present for this language keeps its old value.
            db.insert("hn_language", null, contentValues);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Context context2 = this.context;
        ShareCloudTools.info("DBHelper", "onUpgrade, oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        // Steps run in ascending order, one per version. Going from 3 to 6 runs cases 4, 5 and 6;
        // a number with no case does nothing.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    db.beginTransaction();
                    try {
                        db.setTransactionSuccessful();
                        ShareCloudTools.info("DBHelper", "start onUpgrade db version = 2");

                        db.execSQL(" CREATE TABLE IF NOT EXISTS attachment ( "
                                + " id TEXT, uud TEXT, md5 TEXT, sha TEXT, path TEXT, size TEXT, hmac TEXT, "
                                + " efek TEXT, slices TEXT, ver TEXT, state TEXT, uploadSize TEXT, appName TEXT);");
                        db.execSQL(" CREATE TABLE IF NOT EXISTS block ( "
                                + " id TEXT, orderIndex TEXT, offset TEXT, size TEXT, locId TEXT, objId TEXT, state TEXT, appName TEXT);");

                        // NOT NULL columns added by ALTER need a default so existing rows get a
                        // value: an empty string or 0 here.
                        db.execSQL("ALTER TABLE switchState ADD COLUMN icon TEXT NOT NULL default ''");
                        db.execSQL("ALTER TABLE switchState ADD COLUMN syncApp INTEGER NOT NULL default '0'");
                        db.execSQL("ALTER TABLE switchState ADD COLUMN enable INTEGER NOT NULL default '0'");
                        db.execSQL("ALTER TABLE switchState ADD COLUMN show_in_guide INTEGER NOT NULL default '0'");
                        db.execSQL("ALTER TABLE switchState ADD COLUMN switch_mode INTEGER NOT NULL default '0'");
                        // Every step except 5 sets this upgrade flag.
                        AccountSpUtil.setUpgrade(context2, true);

                        ShareCloudTools.info("DBHelper", "end onUpgrade db version = 2");
                    } finally {
                        db.endTransaction();
                    }
                    break;
                case 3:
                    db.beginTransaction();
                    try {
                        db.setTransactionSuccessful();
                        ShareCloudTools.info("DBHelper", "start onUpgrade db version = 3");

                        // storageType is nullable, so existing rows simply get NULL and no default
                        // is needed.
                        db.execSQL("ALTER TABLE dataCategory ADD COLUMN storageType INTEGER");
                        AccountSpUtil.setUpgrade(context2, true);

                        ShareCloudTools.info("DBHelper", "end onUpgrade db version = 3");
                    } finally {
                        db.endTransaction();
                    }
                    break;
                case 4:
                    db.beginTransaction();
                    try {
                        db.setTransactionSuccessful();
                        ShareCloudTools.info("DBHelper", "start onUpgrade db version = 4");

                        db.execSQL("ALTER TABLE switchState ADD COLUMN extra TEXT NOT NULL default ''");
                        db.execSQL("ALTER TABLE dataCategory ADD COLUMN extra TEXT NOT NULL default ''");
                        AccountSpUtil.setUpgrade(context2, true);

                        ShareCloudTools.info("DBHelper", "end onUpgrade db version = 4");
                    } finally {
                        db.endTransaction();
                    }
                    break;
                case 5:
                    // Makes sure the account manager class is initialised before migrating account data.
                    AccountManagerImpl accountManager = AccountManagerImpl.INSTANCE;
                    // An agreement confirmed under the old account preferences carries over as the
                    // network-confirmed flag in application_info.
                    if (SpUtils.getBoolean(context2, "account_info", "key_agreement", false)) {
                        ShareCloudTools.info("AccountManager", "has confirmed agreement, agree to network");
                        if (context2 != null) {
                            SpUtils.putBoolean(context2, "application_info", "network_confirmed", true);
                        }
                    }
                    String userId = SpUtils.getString(context2, "account_info", "headerUserId");
                    String pushToken = SpUtils.getString(context2, "account_info", "pushToken");
                    // Conversion happens only when both a user id and a push token are stored;
                    // otherwise the old account preferences are left untouched.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(pushToken)) {
                        ShareCloudTools.info("AccountManager", "has old accountInfo, need to convert");
                        // The shared_prefs directory is built from the package name; package p
                        // gives /data/data/p/shared_prefs.
                        String sharedPrefsFile = "/data/data/" + context2.getPackageName() + "/shared_prefs";
                        String path = StringBuilderHelper.concat("account_info_", userId);
                        File oldFile = new File(sharedPrefsFile, "account_info.xml");
                        // The old account_info.xml is renamed to the per-user name built from
                        // path, keeping its stored values under that name.
                        File newFile = new File(sharedPrefsFile, StringUtils2.concat(path, ".xml"));
                        if (oldFile.exists()) {
                            boolean status = oldFile.renameTo(newFile);
                            LogHelper.logBoolean("convertAccountInfo renameTo = ", "AccountManager", status);
                        }
                        // The per-user preference name and the push token are saved in
                        // application_info before account_info is cleared.
                        SpUtils.putString(context2, "application_info", "accountSpName", path);
                        SpUtils.putString(context2, "application_info", "pushToken", pushToken);
                        // Clearing comes last; the values it removes were read into locals above.
                        SpUtils.clear(context2, "account_info");
                    }
                    break;
                case 6:
                    db.beginTransaction();
                    try {
                        db.setTransactionSuccessful();
                        ShareCloudTools.info("DBHelper", "start onUpgrade db version = 6");

                        db.execSQL("ALTER TABLE switchState ADD COLUMN mobileSwitch INTEGER NOT NULL default '1'");
                        AccountSpUtil.setUpgrade(context2, true);

                        ShareCloudTools.info("DBHelper", "end onUpgrade db version = 6");
                    } finally {
                        db.endTransaction();
                    }
                    break;
                case 7:
                    // Version 7 has no schema change and only sets the upgrade flag.
                    ShareCloudTools.info("DBHelper", "onUpgrade db version = 7");
                    AccountSpUtil.setUpgrade(context2, true);
                    break;
                case 8:
                    db.beginTransaction();
                    try {
                        ShareCloudTools.info("DBHelper", "start onUpgrade db version = 8");
                        // Creating and filling hn_language here runs inside this step's
                        // transaction, together with the settings table and the iconUrl column.
                        seedLanguageTable(db);
                        db.execSQL(" CREATE TABLE IF NOT EXISTS hn_cloud_setting ( "
                                + " name TEXT NOT NULL PRIMARY KEY, value TEXT);");
                        db.execSQL("ALTER TABLE switchState ADD COLUMN iconUrl TEXT");
                        AccountSpUtil.setUpgrade(context2, true);
                        ShareCloudTools.info("DBHelper", "end onUpgrade db version = 8");
                        // Marked successful only after every statement in this step has run, so an
                        // exception before this line rolls the whole step back.
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    break;
            }
        }
    }
}
