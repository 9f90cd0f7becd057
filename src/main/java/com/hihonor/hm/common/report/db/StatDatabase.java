/*
 * Room database over the single StatInfo entity, at schema version 1 with schema export off;
 * StatTypeConverters handle column types and the generated subclass supplies the DAO.
 */
package com.hihonor.hm.common.report.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import unnamed.StatInfoDao;
import unnamed.StatTypeConverters;

@Database(entities = {StatInfo.class}, exportSchema = false, version = 1)
@TypeConverters({StatTypeConverters.class})
public abstract class StatDatabase extends RoomDatabase {
    public static volatile StatDatabase instance;

    public abstract StatInfoDao statInfoDao();
}
