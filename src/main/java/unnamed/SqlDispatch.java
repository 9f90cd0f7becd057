/*
 * The argument passed to invoke is cast according to mode: a SQLiteConnection for modes 0, 1, 2
 * and 6, a WorkDatabase for modes 7 and 8, and a String for mode 9. Statements are prepared, bound
 * with the stored argument, stepped and closed within the same call. Every other mode leaves the
 * switch and throws.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.WorkDatabase;

import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao_Impl;

import kotlin.text.StringsKt;

// Runs one of several database operations, chosen by mode, with the stored string argument.
public final class SqlDispatch implements UnaryFunction
{
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int mode;
    /**
     * Used as the user id in modes 0 and 1, the app name in mode 2, the record id in mode 6, the
     * work name or tag in modes 8 and 7, and the text to combine in mode 9.
     */
    public final String argument;
    
    public SqlDispatch(final String argument, final int mode) {
        this.mode = mode;
        this.argument = argument;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                final String argument = this.argument;
                final SQLiteConnection sqLiteConnection = (SQLiteConnection)o;
                // Removes every upload row whose user_id differs from the argument, then returns
                // the connection's total changed-row count.
                final SQLiteStatement prepare = sqLiteConnection.prepare("DELETE FROM drive_upload WHERE user_id != ?");
                try {
                    prepare.bindText(1, argument);
                    prepare.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(sqLiteConnection);
                }
                finally {
                    // Closing in finally releases the statement even when step or the row count
                    // throws.
                    prepare.close();
                }
            }
            // The default case and all the empty cases break out of the switch to the exception
            // that follows it.
            default: {
                break;
            }
            case 27: {
                break;
            }
            case 26: {
                break;
            }
            case 25: {
                break;
            }
            case 24: {
                break;
            }
            case 23: {
                break;
            }
            case 22: {
                break;
            }
            case 21: {
                break;
            }
            case 20: {
                break;
            }
            case 19: {
                break;
            }
            case 18: {
                break;
            }
            case 17: {
                break;
            }
            case 16: {
                break;
            }
            case 15: {
                break;
            }
            case 14: {
                break;
            }
            case 13: {
                break;
            }
            case 12: {
                break;
            }
            case 11: {
                break;
            }
            case 10: {
                break;
            }
            case 9: {
                // A blank input is replaced by the argument only if the input is shorter. With
                // argument "abc", an input of two spaces returns "abc", while four spaces are
                // returned unchanged. A non-blank input is combined with the argument.
                final String s = (String)o;
                Preconditions2.checkNotNullParam(s, "it");
                if (StringsKt.isBlank(s)) {
                    if (s.length() < this.argument.length()) {
                        return this.argument;
                    }
                }
                else {
                    return StringUtils2.combine(this.argument, s);
                }
                return s;
            }
            case 8: {
                // Looks up work status by unique work name and converts it with WORK_INFO_MAPPER.
                return androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER.apply(((WorkDatabase)o).workSpecDao().getWorkStatusPojoForName(this.argument));
            }
            case 7: {
                // Same conversion, but the status is selected by tag.
                return androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER.apply(((WorkDatabase)o).workSpecDao().getWorkStatusPojoForTag(this.argument));
            }
            case 6: {
                return RecoverRecordInfoDao_Impl.queryRecordByRecordId(this.argument, (SQLiteConnection)o);
            }
            case 5: {
                break;
            }
            case 4: {
                break;
            }
            case 3: {
                break;
            }
            case 2: {
                // Selects only rows with use_status 1 for the given app. A null argument is bound
                // as SQL NULL, and "= NULL" matches no row.
                final SQLiteStatement prepare2 = ((SQLiteConnection)o).prepare("SELECT * FROM hn_cloud_card WHERE app_name = ? AND use_status = 1");
                final String argument2 = this.argument;
                CloudCardRecord cloudCardRecord;
                try {
                    if (argument2 == null) {
                        prepare2.bindNull(1);
                    }
                    else {
                        prepare2.bindText(1, argument2);
                    }
                    // Column positions are resolved by name once, before stepping. A missing
                    // column throws before any row is read.
                    final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "id");
                    final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "card_id");
                    final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "strategy_id");
                    final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "last_update_time");
                    final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "scene_name");
                    final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "language");
                    final int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "app_name");
                    final int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "switch_status");
                    final int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "show_count");
                    final int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "last_close_time");
                    final int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "member_lever");
                    final int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "use_status");
                    // Only the first matching row is read. If no row matches, the result is null.
                    if (prepare2.step()) {
                        cloudCardRecord = new CloudCardRecord();
                        // Integer columns are read as long and narrowed to int by cast.
                        cloudCardRecord.id = (int)prepare2.getLong(columnIndexOrThrow);
                        cloudCardRecord.cardId = prepare2.getLong(columnIndexOrThrow2);
                        cloudCardRecord.strategyId = prepare2.getLong(columnIndexOrThrow3);
                        cloudCardRecord.lastUpdateTime = prepare2.getLong(columnIndexOrThrow4);
                        String text;
                        // The null check comes before getText so that SQL NULL becomes a Java
                        // null.
                        if (prepare2.isNull(columnIndexOrThrow5)) {
                            text = null;
                        }
                        else {
                            text = prepare2.getText(columnIndexOrThrow5);
                        }
                        cloudCardRecord.sceneName = text;
                        String text2;
                        if (prepare2.isNull(columnIndexOrThrow6)) {
                            text2 = null;
                        }
                        else {
                            text2 = prepare2.getText(columnIndexOrThrow6);
                        }
                        cloudCardRecord.language = text2;
                        String text3;
                        if (prepare2.isNull(columnIndexOrThrow7)) {
                            text3 = null;
                        }
                        else {
                            text3 = prepare2.getText(columnIndexOrThrow7);
                        }
                        cloudCardRecord.appName = text3;
                        cloudCardRecord.switchStatus = (int)prepare2.getLong(columnIndexOrThrow8);
                        cloudCardRecord.showCount = (int)prepare2.getLong(columnIndexOrThrow9);
                        cloudCardRecord.lastCloseTime = prepare2.getLong(columnIndexOrThrow10);
                        cloudCardRecord.memberLever = (int)prepare2.getLong(columnIndexOrThrow11);
                        cloudCardRecord.useStatus = (int)prepare2.getLong(columnIndexOrThrow12);
                    }
                    else {
                        cloudCardRecord = null;
                    }
                }
                finally {
                    prepare2.close();
                }
                return cloudCardRecord;
            }
            case 1: {
                final String argument3 = this.argument;
                final SQLiteConnection sqLiteConnection2 = (SQLiteConnection)o;
                // Sets status to 3 on every row of the user whose status is not 4, then returns
                // the changed-row count.
                final SQLiteStatement prepare3 = sqLiteConnection2.prepare("update drive_upload set status= ? WHERE user_id = ? AND status != 4");
                try {
                    prepare3.bindLong(1, 3L);
                    prepare3.bindText(2, argument3);
                    prepare3.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(sqLiteConnection2);
                }
                finally {
                    prepare3.close();
                }
            }
            case 28: {
                break;
            }
        }
        // Library lambda kinds (WorkManager DAOs, recover apps): no caller of this build creates them.
        throw new UnsupportedOperationException("mode " + this.mode);
    }
}
