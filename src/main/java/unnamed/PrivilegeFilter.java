package unnamed;

import com.hihonor.hncloud.base.bean.LevelPrivileges;

import java.util.function.Predicate;

/** Privileges the current membership has (supported == 1), as the plan screen counts them (kind 10). */
public final class PrivilegeFilter implements Predicate<LevelPrivileges> {
    public final int kind;

    public PrivilegeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(LevelPrivileges privilege) {
        return privilege.getSupported() == 1;
    }
}
