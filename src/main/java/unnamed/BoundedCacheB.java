/*
 * Room adapter that deletes (kind 1) or updates (any other kind) a Block row matched by id.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.cfs.db.entity.Block;

/** Delete (kind 1) or update (kind 2) adapter of the cfs block table, by block id. */
public final class BoundedCacheB extends EntityDeleteOrUpdateAdapter<Block> {
    private final BoundedCacheA values = new BoundedCacheA(1);
    public final int kind;

    public BoundedCacheB(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // The replace turns the column list into `id` = ?,`state` = ?,… and the appended " = ?"
        // covers `upload_id`. That gives fifteen SET placeholders plus the WHERE id as the
        // sixteenth.
        return kind == 1 ? "DELETE FROM `block` WHERE `id` = ?" : "UPDATE OR ABORT `block` SET "
                + BoundedCacheA.COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement s, Block b) {
        if (kind == 1) {
            s.bindText(1, b.getId());
            return;
        }
        values.bind(s, b);
        // Parameters 1 to 15 come from the insert binder in column order; parameter 16 is the
        // WHERE id.
        s.bindText(16, b.getId());
    }
}
