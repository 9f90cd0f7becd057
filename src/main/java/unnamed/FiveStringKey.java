/*
 * Value key of five strings. Equality compares them field by field, and the hash is Objects.hash
 * over the same five fields, so equal keys hash alike in hash maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class FiveStringKey {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && FiveStringKey.class == obj.getClass()) {
            FiveStringKey fiveStringKey = (FiveStringKey) obj;
            // Calls equals on this object's fields, so a null field here throws
            // NullPointerException, while a null field only in the other key just compares
            // unequal.
            if (this.first.equals(fiveStringKey.first) && this.second.equals(fiveStringKey.second) && this.third.equals(fiveStringKey.third) && this.fourth.equals(fiveStringKey.fourth) && this.fifth.equals(fiveStringKey.fifth)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.first;
        String str2 = this.second;
        String str3 = this.third;
        String str4 = this.fourth;
        String str5 = this.fifth;
        return Objects.hash(str, str2, str3, str4, str5);
    }
}
