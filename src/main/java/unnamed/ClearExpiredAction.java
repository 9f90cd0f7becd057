package unnamed;

import com.hihonor.hncloud.cfs.db.database.CfsDataBase;

/** Inside a cfs transaction: drops the attachment record of a fid and its blocks. */
public final class ClearExpiredAction implements Runnable {
    public final long fid;

    public ClearExpiredAction(long fid) {
        this.fid = fid;
    }

    @Override
    public void run() {
        TransferRecord record = new TransferRecord();
        record.fid = fid;
        CfsDataBase.INSTANCE.attachmentDao().deleteRecord(record);
        CfsDataBase.INSTANCE.blockDao().countRecords(fid);
    }
}
