package unnamed;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.vm.ThirdAppRecoverViewModel;
import com.hihonor.hncloud.backup.ui.vm.ThirdAppOptionsViewModel;

import java.util.List;
import java.util.function.Predicate;

/** Tests a list index: true when the downloaded icon path belongs to that row's app (kind 1: options list, else restore list). */
public final class ThirdAppIconMatcher implements Predicate<Object> {
    public final int kind;
    public final Object viewModel;
    public final String path;

    public ThirdAppIconMatcher(int kind, Object viewModel, String path) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.path = path;
    }

    @Override
    public boolean test(Object index) {
        List list = kind == 1 ? ((ThirdAppOptionsViewModel) viewModel).recoverBeans : ((ThirdAppRecoverViewModel) viewModel).appList;
        return path != null && path.contains(((RecoverBean) list.get((Integer) index)).getAppId());
    }
}
