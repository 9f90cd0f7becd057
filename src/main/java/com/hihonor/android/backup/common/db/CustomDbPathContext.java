package com.hihonor.android.backup.common.db;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

/**
 * A context whose databases live in the given directory instead of the app's databases folder.
 */
class CustomDbPathContext extends ContextWrapper {
    private final String dbDir;

    CustomDbPathContext(Context base, String dbDir) {
        super(base);
        this.dbDir = dbDir;
    }

    @Override
    public File getDatabasePath(String name) {
        File dir = new File(dbDir);
        dir.mkdirs();
        return new File(dir, name);
    }
}
