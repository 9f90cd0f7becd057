package unnamed;

import com.hihonor.hncloud.base.common.AccountSpUtil;

/** Stores the fetched working key as "workingKeyNew" (empty when it failed), which getServerWorkingKey reads first. */
public class WorkingKeyTask extends FixedTask {
    final SecretKeyManager manager;

    public WorkingKeyTask(SecretKeyManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() {
        byte[] key = manager.serverWorkingKey;
        AccountSpUtil.putString(CommonUtils4.context, "workingKeyNew", key == null ? "" : ByteUtils2.encodeToString(key));
    }
}
