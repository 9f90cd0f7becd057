/*
 * Deferred view lookup for SyncGalleryActivity. Each instance is bound to one kind and, when
 * invoked, finds one view of the list-pattern layout by id: 0 gives the linear layout, 1 the
 * switch, 2 the title text and any other value the summary text.
 */
package unnamed;

import android.widget.TextView;

import com.hihonor.hncloud.sync.R;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

public final class ListPatternViewFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SyncGalleryActivity activity;

    public ListPatternViewFactory(SyncGalleryActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SyncGalleryActivity activity = this.activity;
        // The lookup runs again on every invoke, so the activity's content view must already be
        // set, and findViewById returns null when the id is not in that hierarchy.
        switch (i) {
            case 0:
                int item = SyncGalleryActivity.DEFAULT_VALUE;
                return activity.findViewById(R.id.hwlistpattern_layout_linear);
            case 1:
                int item2 = SyncGalleryActivity.DEFAULT_VALUE;
                return (HwSwitch) activity.findViewById(R.id.hwlistpattern_switch);
            case 2:
                int item3 = SyncGalleryActivity.DEFAULT_VALUE;
                return (TextView) activity.findViewById(R.id.hwlistpattern_title);
            default:
                int item4 = SyncGalleryActivity.DEFAULT_VALUE;
                return (TextView) activity.findViewById(R.id.hwlistpattern_summary);
        }
    }
}
