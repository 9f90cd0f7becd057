/*
 * Abstract base that only requires subclasses to expose an int id.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;

@Keep
public abstract class BaseBackupAppBean {

    public abstract int getId();
}
