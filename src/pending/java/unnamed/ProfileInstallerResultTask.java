/*
 * Runnable that defers handing a result code and payload to a
 * ProfileInstaller.DiagnosticsCallback. Kind 0 passes them to ProfileInstaller.a and any other
 * kind passes them to ProfileInstaller.b.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallerResultTask implements Runnable {
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int kind;
    public final int resultCode;
    public final Object payload;

    /**
     * The result code is the second argument and the kind is the last, so swapping them changes
     * which branch runs without any error.
     */
    public ProfileInstallerResultTask(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int i, Object obj, int i2) {
        this.kind = i2;
        this.callback = diagnosticsCallback;
        this.resultCode = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = this.callback;
                int i = this.resultCode;
                Object obj = this.payload;
                ProfileInstaller.a(diagnosticsCallback, i, obj);
                return;
            default:
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback2 = this.callback;
                int i2 = this.resultCode;
                Object obj2 = this.payload;
                ProfileInstaller.b(diagnosticsCallback2, i2, obj2);
                return;
        }
    }
}
