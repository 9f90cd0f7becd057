/*
 * Success value holding a list and a flag, compared by both fields. It keeps the caller's list
 * itself rather than a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 成功的结果
 */
public final class SuccessResult4 implements ResultState {

    public final List data;

    public final boolean state;

    public SuccessResult4(ArrayList<Long> arrayList, boolean z) {
        this.data = arrayList;
        this.state = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult4)) {
            return false;
        }
        SuccessResult4 result3 = (SuccessResult4) obj;
        // A null list equals only another null list.
        if (!Preconditions2.areEqual(this.data, result3.data)) {
            return false;
        }
        return this.state == result3.state;
    }

    @Override
    public final int hashCode() {
        List list = this.data;
        // 31 times the list hash, with null as 0, plus the flag's hash: 1231 for true, 1237 for
        // false. For example, a null list with true gives 1231.
        return Boolean.hashCode(this.state) + ((list == null ? 0 : list.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ", state=" + this.state + ")";
    }
}
