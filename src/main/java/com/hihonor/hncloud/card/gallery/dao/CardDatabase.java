/*
 * Room database for CloudCardRecord entities at schema version 3, stored in the file card.db and
 * opened as a single shared instance. getInstance uses double-checked locking on the class with a
 * volatile field. It builds from the application context, so no shorter-lived context is kept.
 */
package com.hihonor.hncloud.card.gallery.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.CardDao;
import unnamed.CloudCardRecord;
import unnamed.DatabaseMigration;

@Database(entities = {CloudCardRecord.class}, version = 3, exportSchema = false)
public abstract class CardDatabase extends RoomDatabase {
    public static volatile CardDatabase instance;
    public static CardDatabase getInstance(Context context) {
        if ( instance == null) {
            synchronized (CardDatabase.class) {
                if (instance == null) {
                    // Both migrations are registered, so a database at version 1 is upgraded in
                    // order through 2 to 3.
                    instance = Room.databaseBuilder(context.getApplicationContext(), CardDatabase.class, "card.db")
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .build();
                }
            }
        }
        return instance;
    }
    public abstract CardDao getCardDao();
    public static final DatabaseMigration MIGRATION_1_2 = new DatabaseMigration(1, 2, 9);
    public static final DatabaseMigration MIGRATION_2_3 = new DatabaseMigration(2, 3, 10);

}
