/*
 * Room insert adapter for Block rows. It builds an INSERT OR REPLACE for kind 1 and an INSERT OR
 * ABORT for any other kind, over fifteen columns, and binds each Block field by its Java type.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.cfs.db.entity.Block;

/** Insert adapter of the cfs block table: kind 1 replaces a stored block of the same id, kind 2 aborts on it. */
public final class BoundedCacheA extends EntityInsertAdapter<Block> {
    /**
     * This column order must match the value order in bind, and BoundedCacheB reuses both for its
     * UPDATE.
     */
    static final String COLUMNS = "`id`,`state`,`errorCode`,`errorMsg`,`size`,`fid`,`order`,`locationId`,`osProviderId`,"
            + "`objectKey`,`progress`,`md5`,`cos_crc64`,`verified`,`upload_id`";
    public final int kind;

    public BoundedCacheA(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR " + (kind == 1 ? "REPLACE" : "ABORT") + " INTO `block` (" + COLUMNS
                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement s, Block b) {
        // Progress is widened to double so it binds as REAL, and verified becomes 1 or 0. Array
        // index i goes to placeholder i + 1, because SQLite parameters start at 1.
        Object[] v = {b.getId(), b.getState(), b.getErrorCode(), b.getErrorMsg(), b.getSize(), b.getFid(), b.getOrder(),
            b.getLocationId(), b.getOsProviderId(), b.getObjectKey(), (double) b.getProgress(), b.getHexMD5(),
            b.getCosCRC64(), b.isVerified() ? 1 : 0, b.getUploadId()};
        for (int i = 0; i < v.length; i++) {
            if (v[i] == null) {
                s.bindNull(i + 1);
            } else if (v[i] instanceof String) {
                s.bindText(i + 1, (String) v[i]);
            } else if (v[i] instanceof Double) {
                s.bindDouble(i + 1, (Double) v[i]);
            } else {
                // Any other non-null value, such as an int or long field, binds as an integer.
                s.bindLong(i + 1, ((Number) v[i]).longValue());
            }
        }
    }
}
