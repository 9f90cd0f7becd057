/*
 * Supplies one dimension of a CloudStorageTab, chosen at construction. Index 0 gives cs_44_dp, 1
 * gives cs_20_dp passed through CloudUtils.roundFloat, 2 and 3 both give cs_16_dp, and any other
 * index gives magic_text_size_subtitle2.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.widget.CloudStorageTab;

public final class CloudStorageDimenProvider implements Producer {
    public final int index;
    public final CloudStorageTab tab;

    public CloudStorageDimenProvider(CloudStorageTab view, int i) {
        this.index = i;
        this.tab = view;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        View view = this.tab;
        // Resources.getDimension returns pixels already scaled for the display, and the value is
        // read again on every invoke.
        switch (i) {
            case 0:
                int item = CloudStorageTab.DEFAULT_POSITION;
                return view.getResources().getDimension(R.dimen.cs_44_dp);
            case 1:
                int item2 = CloudStorageTab.DEFAULT_POSITION;
                return CloudUtils.roundFloat(
                    view.getResources().getDimension(R.dimen.cs_20_dp));
            case 2:
                int item3 = CloudStorageTab.DEFAULT_POSITION;
                return view.getResources().getDimension(R.dimen.cs_16_dp);
            case 3:
                int item4 = CloudStorageTab.DEFAULT_POSITION;
                return view.getResources().getDimension(R.dimen.cs_16_dp);
            default:
                int item5 = CloudStorageTab.DEFAULT_POSITION;
                return view.getResources().getDimension(R.dimen.magic_text_size_subtitle2);
        }
    }
}
