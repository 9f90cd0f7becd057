/*
 * Holds the address list and status of one DNS lookup, stamped with its creation time in
 * milliseconds. toString always reports the type as A.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class DnsResult {
    public final ArrayList addresses = new ArrayList();
    public int status;
    public final long createTime = System.currentTimeMillis();


    public final String toString() {
        StringBuilder sb = new StringBuilder("DnsResult{");
        sb.append("type='").append("A").append('\'');
        sb.append(", addressList=").append(Arrays.toString(this.addresses.toArray()));
        sb.append(", createTime=").append(this.createTime);
        sb.append('}');
        return sb.toString();
    }
}
