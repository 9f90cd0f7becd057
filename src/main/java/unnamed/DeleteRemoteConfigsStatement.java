/*
 * Room shared statement that deletes every row of the RemoteConfigs table and reuses its compiled
 * form across calls.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRemoteConfigsStatement extends SharedSQLiteStatement {
    public DeleteRemoteConfigsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM RemoteConfigs";
    }
}
