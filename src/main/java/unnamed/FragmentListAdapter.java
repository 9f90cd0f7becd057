/*
 * Pager adapter that serves fragments straight from a list. It stores the caller's list itself, so
 * later changes to that list show through. getCount and getItem return the same result for every
 * variant.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hihonor.uikit.hwviewpager.widget.HwFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListAdapter extends HwFragmentPagerAdapter {

    /**
     * Index i of this list is page i; getItem throws if i is outside the list.
     */
    public final List<Fragment> fragmentList;

    /**
     * Only variant 1 passes the list through checkNotNullParameter in the constructor; the other
     * variants store it unchecked.
     */
    public final int variant;

    public FragmentListAdapter(FragmentManager fragmentManager, ArrayList<Fragment> arrayList, int simCnt) {
        super(fragmentManager);
        this.variant = simCnt;
        switch (simCnt) {
            case 1:
                Preconditions2.checkNotNullParameter(arrayList, "fragmentList");
                this.fragmentList = arrayList;
                return;
            default:
                this.fragmentList = arrayList;
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.variant) {
            case 0:
                return this.fragmentList.size();
            default:
                return this.fragmentList.size();
        }
    }

    @Override
    public final Fragment getItem(int i) {
        switch (this.variant) {
            case 0:
                return this.fragmentList.get(i);
            default:
                return this.fragmentList.get(i);
        }
    }
}
