/*
 * Runnable that carries a task id, a package name and a manager reference, so a
 * DlInstallIpcManager dispatch can run later on whatever executor receives it. The mode picks one
 * of four static dispatch methods, each given the same three values.
 */
package unnamed;

import com.hihonor.dlinstall.ipc.DlInstallIpcManager;

public final class IpcCallRunnable implements Runnable {
    // Selects which manager callback run() dispatches to.
    public final int mode;
    public final DlInstallIpcManager ipc;
    public final String pkgName;
    public final int taskId;

    public IpcCallRunnable(DlInstallIpcManager ipc, int taskId, String pkgName, int mode) {
        this.mode = mode;
        this.ipc = ipc;
        this.taskId = taskId;
        this.pkgName = pkgName;
    }

    /**
     * Shorthand with a different argument order that always selects mode 2, so run() calls
     * dispatchStatus.
     */
    public IpcCallRunnable(int taskId, DlInstallIpcManager ipc, String pkgName) {

        mode = 2;
        this.ipc = ipc;
        this.pkgName = pkgName;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                int taskId = this.taskId;
                String pkgName = this.pkgName;
                DlInstallIpcManager.dispatchEvent(taskId, this.ipc, pkgName);
                return;
            }
            case 1: {
                int taskId = this.taskId;
                String pkgName = this.pkgName;
                DlInstallIpcManager.dispatchResult(taskId, this.ipc, pkgName);
                return;
            }
            case 2: {
                int taskId = this.taskId;
                String pkgName = this.pkgName;
                DlInstallIpcManager.dispatchStatus(taskId, this.ipc, pkgName);
                return;
            }
            // Mode 3, or any value outside 0 to 2, falls through to dispatchUpdate.
            default: {
                int taskId = this.taskId;
                String pkgName = this.pkgName;
                DlInstallIpcManager.dispatchUpdate(taskId, this.ipc, pkgName);
                return;
            }
        }
    }
}
