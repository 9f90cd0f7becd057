/*
 * Room entity for the cbk_om_config table, a name/value store in which the name is the primary
 * key, so there is one row per name.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "cbk_om_config")
public class CbkOmConfig {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "name")
    private String name = "";

    @ColumnInfo(name = "value")
    private String value;

    @NonNull
    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
