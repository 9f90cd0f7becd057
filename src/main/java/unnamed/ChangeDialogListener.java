package unnamed;

import com.hihonor.hncloud.activity.AmsActivity;
import com.hihonor.hncloud.util.AmsUtil;

/** Agree on an agreement change dialog: signs the changed agreements of its type (10, 11 or 12); MultiRoleHandler kind 1 hears the result. */
public final class ChangeDialogListener implements DialogConfirmListener {
    public final AmsActivity activity;
    public final int type;

    public ChangeDialogListener(AmsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onConfirm() {
        AmsUtil.signProtocol(activity.mContext, new MultiRoleHandler(this, 1), type);
    }
}
