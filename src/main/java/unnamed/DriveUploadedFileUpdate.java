/*
 * Updates one drive_file_info row, found by user id and local id, through the SQLiteConnection
 * passed to invoke. It stores the cloud file id, sub-type, create time and version, sets
 * is_cloud_exist to 1 and clears parent_local_id. It always returns null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DriveUploadedFileUpdate
implements UnaryFunction {
  public final String userId;
  public final String localId;
  public final long version;
  public final long createTime;
  public final long fileId;
  public final int opSubType;

  /**
   * The constructor takes fileId before createTime and version, which is not the order the fields
   * are declared in.
   */
  public DriveUploadedFileUpdate(String userId, String localId, long fileId, long createTime, long version, int opSubType) {
    this.fileId = fileId;
    this.opSubType = opSubType;
    this.createTime = createTime;
    this.version = version;
    this.userId = userId;
    this.localId = localId;
  }

  @Override
  public final Object invoke(Object connection) {
    SQLiteConnection db = (SQLiteConnection)connection;
    long fileId = this.fileId;
    int opSubType = this.opSubType;
    long createTime = this.createTime;
    long version = this.version;
    String userId = this.userId;
    String localId = this.localId;
    String sql = "\n        UPDATE drive_file_info SET file_id = ?, parent_local_id='', op_sub_type=?, is_cloud_exist=?, \n        create_time=?, version=? WHERE user_id = ? and local_id = ?";
    SQLiteStatement statement = db.prepare(sql);
    try {
        // Bind indexes start at 1 and follow the placeholders in order, so indexes 6 and 7 fill
        // the WHERE clause.
        statement.bindLong(1, fileId);
        statement.bindLong(2, opSubType);
        statement.bindLong(3, 1);
        statement.bindLong(4, createTime);
        statement.bindLong(5, version);
        statement.bindText(6, userId);
        statement.bindText(7, localId);
        // If no row matches, the single step changes nothing and no error is raised.
        statement.step();
    } finally {
        // The statement is closed even when binding or stepping throws.
        statement.close();
    }
    return null;
  }
}
