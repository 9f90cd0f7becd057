/*
 * Turns a switch toggle on the backup main screen into background config work: the new checked
 * state is wrapped in a callback and handed, with the config repository and a tracker, to the
 * shared executor.
 */
package unnamed;

import android.widget.CompoundButton;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;

public final class BackupSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final BackupMainActivity activity;

    public BackupSwitchListener(BackupMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean z)
    {
        AppConfigRepository repo = AppConfigRepository.INSTANCE;
        SwitchChangeCallback callback = new SwitchChangeCallback(this, z);
        // Dereferences the repository so a null INSTANCE fails here, before any task is built.
        repo.getClass();
        IndexedSupplier tracker = new IndexedSupplier(1);
        AsyncExecutor.INSTANCE.submit(new ConfigConsumerTask(repo, callback, tracker), false);
    }
}
