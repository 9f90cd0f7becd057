package com.hihonor.android.backup.common.mediafile.query;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.common.mediafile.MediaFileManager;
import com.hihonor.android.backup.common.module.SecondLevelModule;

import java.util.List;

/**
 * basic logic module data query manager
 */
public abstract class BaseQueryManager {
    private static final String TAG = "BaseQueryManager";

    /**
     * File type info
     */
    protected int type;

    /**
     * Application context object
     */
    protected Context context;

    /**
     * Logic module type name
     */
    protected String logicName;

    /**
     * The context is kept as given and is not converted to the application context.
     */
    public BaseQueryManager(@NonNull Context context, int type, @NonNull String logicName) {
        this.context = context;
        this.type = type;
        this.logicName = logicName;
    }

    /**
     * Method to start the media file query
     *
     * @return The module list for searching
     */
    public abstract List<SecondLevelModule> queryMediaData();

    /**
     * Condition to check whether the query cursor is an empty cursor.
     *
     * @param mCursor the cursor to check
     *
     * @return a boolean value, {@code true} if it is an empty cursor, {@code false} otherwise
     */
    public boolean isEmptyCursor(Cursor mCursor) {
        // A null cursor counts as empty, so callers need no separate null check. A cursor with
        // rows but no columns is also treated as empty.
        return mCursor == null || mCursor.getCount() == 0 || mCursor.getColumnCount() == 0;
    }

    /**
     * Condition to check whether the query operation should be stopped
     *
     * @return a boolean value, {@code true} if the query operation should be stopped.
     *         {@code false} otherwise
     */
    public boolean isStop() {
        // Stop state is shared through MediaFileManager, so one stop request ends the loops of
        // every query manager.
        return MediaFileManager.isStopQuery();
    }
}
