/*
 * Binds a StatInfo to Room's insert statement for the stat_info table. Room takes the SQL from
 * createQuery and calls bind for each item. bind fills the eight placeholders in the column order
 * of that query and writes SQL NULL for any null field.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Room insertion adapter for the {@code stat_info} table.
 */
public final class StatInfoInsertionAdapter extends EntityInsertionAdapter<StatInfo> {

    public StatInfoInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StatInfo item) {
        Long id = item.id;
        // Parameter indexes start at 1 and have to line up with the column list in createQuery.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        Date date = item.date;
        // Stores the date as yyyy-MM-dd text, so the time of day is dropped and the default time
        // zone decides which day it is; the English locale keeps the digits ASCII, and a fresh
        // formatter on each call means bind shares no formatter state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String date2Str = date == null ? null : sdf.format(date);
        if (date2Str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date2Str);
        }
        String serviceTag = item.serviceTag;
        if (serviceTag == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, serviceTag);
        }
        String eventId = item.eventId;
        if (eventId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, eventId);
        }
        String dimension = item.dimension;
        if (dimension == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, dimension);
        }
        String statObj = item.statObj;
        if (statObj == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, statObj);
        }
        // The stat method enum is stored by its constant name.
        String value = item.statMethod.name();
        if (value == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value);
        }
        Long statValue = item.statValue;
        if (statValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, statValue);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row whose key already exists overwrite the stored row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `stat_info` (`id`,`date`,`serviceTag`,`eventId`,`dimension`,`statObj`,`statMethod`,`statValue`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
