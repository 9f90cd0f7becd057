/*
 * Groups several unrelated orderings in one Comparator, picked by the kind given to the
 * constructor. They order backup records by update time with newest first, pack200 bands and
 * tuples by index, dump archive entries by name, view holders through the card animator, doubles,
 * LongValueHolder values, and Pairs by their Long second element. Each call casts both arguments
 * to its kind's type, so an instance must be used only on that type.
 */
package unnamed;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.uikit.hwrecyclerview.card.HnCardDefaultItemAnimator;

import java.util.Comparator;

import org.apache.commons.compress.archivers.dump.DumpArchiveEntry;
import org.apache.commons.compress.archivers.dump.DumpArchiveInputStream;
import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.pack200.NewAttributeBands;
import org.apache.commons.compress.harmony.unpack200.IcBands;
import org.apache.commons.compress.harmony.unpack200.IcTuple;

@SuppressWarnings("unchecked")
public final class RecordComparator implements Comparator {
    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        long longValue;
        switch (this.kind) {
            case 0:
                BackupRecord first = (BackupRecord) obj;
                BackupRecord second = (BackupRecord) obj2;
                int i = BackupRecordListActivity.DEFAULT_VALUE;
                // The arguments are swapped, so later update times sort first: records updated at
                // 5 and 9 come out with 9 before 5.
                return second.getUpdatedTime().compareTo(first.getUpdatedTime());
            case 1:
                return ((NewAttributeBands) obj).getFlagIndex() - ((NewAttributeBands) obj2).getFlagIndex();
            case 2:
                String n1 = ((DumpArchiveEntry) obj).getName(), n2 = ((DumpArchiveEntry) obj2).getName();
                // When either name is null the result is Integer.MAX_VALUE, a positive value,
                // whichever argument holds the null.
                return n1 == null || n2 == null ? Integer.MAX_VALUE : n1.compareTo(n2);
            case 3:
                return HnCardDefaultItemAnimator.c((RecyclerView.ViewHolder) obj, (RecyclerView.ViewHolder) obj2);
            case 4:
                return HnCardDefaultItemAnimator.d((RecyclerView.ViewHolder) obj, (RecyclerView.ViewHolder) obj2);
            case 5:
                return Integer.compare(((IcTuple) obj).getTupleIndex(), ((IcTuple) obj2).getTupleIndex());
            case 6:
                return ((Double) obj).compareTo((Double) obj2);
            case 7:
                LongValueHolder first2 = (LongValueHolder) obj;
                LongValueHolder second2 = (LongValueHolder) obj2;
                if (first2 == null && second2 == null) {
                    return 0;
                }
                if (first2 == null || second2 == null) {
                    return -1;
                }
                long j = first2.value;
                long j2 = second2.value;
                long j3 = j - j2;
                // The difference is reduced to -1, 0 or 1. Two nulls compare equal, and a single
                // null gives -1 on either side.
                return j3 == 0 ? 0 : j3 > 0 ? 1 : -1;
            default:
                Pair op1 = (Pair) obj;
                Pair op2 = (Pair) obj2;
                if (op1 == op2) {
                    return 0;
                }
                if (op1 == null) {
                    return -1;
                }
                if (op2 == null) {
                    return 1;
                }
                // The same reference compares equal, and a null pair sorts before a non-null one.
                // A null second element counts as 0, so (x, null) ties with (y, 0L).
                Object obj3 = op1.second;
                if (obj3 == null) {
                    longValue = 0;
                } else {
                    longValue = ((Long) obj3).longValue();
                }
                Object obj4 = op2.second;
                long longValue2 = obj4 == null ? 0 : ((Long) obj4).longValue();
                if (longValue == longValue2) {
                    return 0;
                }
                if (longValue < longValue2) {
                    return -1;
                }
                return 1;
        }
    }
}
