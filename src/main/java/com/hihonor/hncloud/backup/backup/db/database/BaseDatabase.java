/*
 * Empty common base that database classes extend instead of extending RoomDatabase directly.
 */
package com.hihonor.hncloud.backup.backup.db.database;

import androidx.room.RoomDatabase;

public abstract class BaseDatabase extends RoomDatabase {}
