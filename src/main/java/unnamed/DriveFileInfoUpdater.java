/*
 * Updates the cache, LCD and thumbnail paths and the local SHA-256 of the drive_file_info rows
 * matching one user id and local id, as a function applied to an SQLiteConnection.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DriveFileInfoUpdater implements UnaryFunction {
    public final String cachePath;
    public final String lcdPath;
    public final String thumbnailPath;
    public final String localSha256;
    public final String userId;
    public final String localId;

    public DriveFileInfoUpdater(String cachePath, String lcdPath, String thumbnailPath, String localSha256, String userId, String localId) {
        this.cachePath = cachePath;
        this.lcdPath = lcdPath;
        this.thumbnailPath = thumbnailPath;
        this.localSha256 = localSha256;
        this.userId = userId;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object object) {
        String cachePath = this.cachePath;
        String lcdPath = this.lcdPath;
        String thumbnailPath = this.thumbnailPath;
        String localSha256 = this.localSha256;
        String userId = this.userId;
        String localId = this.localId;
        SQLiteConnection connection = (SQLiteConnection)object;


        // Bind indexes follow the placeholders: 1 to 4 are the SET values and 5 to 6 are the WHERE
        // keys.
        SQLiteStatement statement = connection.prepare("UPDATE drive_file_info SET cache_path = ?, lcd_path = ?, thumbnail_path = ?, local_sha256 = ? WHERE user_id = ? and local_id = ?");

        // The finally block closes the prepared statement even when binding or stepping throws.
        try {
            statement.bindText(1, cachePath);
            statement.bindText(2, lcdPath);
            statement.bindText(3, thumbnailPath);
            statement.bindText(4, localSha256);
            statement.bindText(5, userId);
            statement.bindText(6, localId);

            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }
}
