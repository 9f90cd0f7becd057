package unnamed;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;

/** Told when an app row of the third-party app list is checked or unchecked. */
public interface ListenerSlot {
    void handleAppItemClick(int position, RecoverBean recoverBean);
}
