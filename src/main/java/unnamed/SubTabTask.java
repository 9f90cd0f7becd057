/*
 * Bundles an owner, two objects and two ints into one Runnable whose run forwards them to a static
 * handler chosen by mode. Modes 0 and 1 pass the values, with string arguments, to two
 * DlInstallIpcManager handlers; any other mode, including the 2 set by the HwSubTabWidget
 * constructor, calls HwSubTabWidget.a with two SubTabView arguments. A mode other than 0 or 1 from
 * the first constructor therefore casts a DlInstallIpcManager to HwSubTabWidget and fails.
 */
package unnamed;

import com.hihonor.dlinstall.ipc.DlInstallIpcManager;
import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;

public final class SubTabTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final int position;
    public final Object firstArg;
    public final int count;
    public final Object secondArg;

    public SubTabTask(DlInstallIpcManager owner, int position, String firstArg, int count, String secondArg, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.firstArg = firstArg;
        this.count = count;
        this.secondArg = secondArg;
    }

    /**
     * Arguments arrive as view, int, view, int and are stored as firstArg, position, secondArg and
     * count, the order in which run passes them back.
     */
    public SubTabTask(HwSubTabWidget owner, HwSubTabWidget.SubTabView firstArg, int position, HwSubTabWidget.SubTabView secondArg, int count) {
        this.mode = 2;
        this.owner = owner;
        this.firstArg = firstArg;
        this.position = position;
        this.secondArg = secondArg;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DlInstallIpcManager owner = (DlInstallIpcManager) this.owner;
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                DlInstallIpcManager.handleEventOne(owner, this.position, firstArg, this.count, secondArg);
                return;
            }
            case 1: {
                DlInstallIpcManager owner = (DlInstallIpcManager) this.owner;
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                DlInstallIpcManager.handleEventTwo(owner, this.position, firstArg, this.count, secondArg);
                return;
            }
            default: {
                HwSubTabWidget owner = (HwSubTabWidget) this.owner;
                HwSubTabWidget.SubTabView firstArg = (HwSubTabWidget.SubTabView) this.firstArg;
                HwSubTabWidget.SubTabView secondArg = (HwSubTabWidget.SubTabView) this.secondArg;
                int count = this.count;
                HwSubTabWidget.a(owner, firstArg, this.position, secondArg, count);
                return;
            }
        }
    }
}
