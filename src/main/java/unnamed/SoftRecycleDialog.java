package unnamed;

import android.content.Context;

/**
 * The soft-delete confirm dialog of the selected files and the recycle progress dialog after it:
 * their dialogs and bindings, and whether the user agreed to the recycle terms.
 */
public final class SoftRecycleDialog {
    public final Context context;
    public final int size;
    public final String traceId;
    public final String pageName;
    public Object confirmListener;
    public Object dialog;
    public Object dialogHelper;
    public Object binding;
    public boolean agreed;

    public SoftRecycleDialog(Context context, int size, String traceId, String pageName) {
        this.context = context;
        this.size = size;
        this.traceId = traceId;
        this.pageName = pageName;
    }

    public void updateAgreement(boolean agreed) {
        this.agreed = agreed;
    }
}
