/*
 * Record whose copy() depends on kind: kind 0 copies itself into a new CopyableRecord; any other
 * kind defers to BaseRecord.copy().
 */
package unnamed;

public final class CopyableRecord extends BaseRecord {


    public final int kind;

    public CopyableRecord(int i) {
        super();
        this.kind = i;
    }

    public CopyableRecord(BaseRecord baseRecord) {
        super(baseRecord);
        // Records built from another record always get kind 0, so copies of a kind-0 record stay
        // kind 0.
        this.kind = 0;
    }

    @Override
    public Copyable copy() {
        switch (this.kind) {
            case 0:
                return new CopyableRecord(this);
            default:
                // For example, new CopyableRecord(3).copy() takes this branch.
                return super.copy();
        }
    }
}
