/*
 * Runnable that forwards to one of two static ComputableLiveData methods chosen by type, so either
 * step can be posted to an executor.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class LiveDataTask implements Runnable {
    public final int type;
    public final ComputableLiveData liveData;

    public LiveDataTask(ComputableLiveData computableLiveData, int type) {
        this.type = type;
        this.liveData = computableLiveData;
    }

    @Override
    public final void run() {
        int type = this.type;
        ComputableLiveData liveData = this.liveData;
        // Only 0 selects a; every other value selects b.
        switch (type) {
            case 0:
                ComputableLiveData.a(liveData);
                return;
            default:
                ComputableLiveData.b(liveData);
                return;
        }
    }
}
