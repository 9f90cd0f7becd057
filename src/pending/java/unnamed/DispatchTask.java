package unnamed;

import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

import java.util.concurrent.CountDownLatch;

/**
 * A login status answer (onAdded/onRemoved with the status code) for the screen in target, chosen
 * by kind; kind 3 is also the main backup screen's delayed login check. Kinds whose handling the
 * screens do not show do nothing.
 */
public final class DispatchTask implements SlotListener, Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private void onStatus(int code) {
        switch (kind) {
            case 11:
                UpgradeCloudStorageActivity.reportLoginStatus(code);
                break;
            case 12:
                ((CountDownLatch) target).countDown();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdded(int code) {
        onStatus(code);
    }

    @Override
    public void onRemoved(int code) {
        onStatus(code);
    }

    @Override
    public void run() {
    }
}
