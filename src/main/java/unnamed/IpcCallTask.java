/*
 * Deferred call that forwards an install status or result notification to DlInstallIpcManager when
 * run. The constructor used fixes kind: the text-then-code form makes a status task, and the
 * code-then-text form makes a result task.
 */
package unnamed;

import com.hihonor.dlinstall.ipc.DlInstallIpcManager;

public final class IpcCallTask implements Runnable
{
    public final DlInstallIpcManager ipcClient;
    public final int code;
    public final String text;
    public final int flag;

    /**
     * Set only by the constructors: 0 for status, 1 for result.
     */
    public final int kind;

    public IpcCallTask(DlInstallIpcManager client, String text, int code, int flag)
    {
        this.kind = 0;
        this.ipcClient = client;
        this.text = text;
        this.code = code;
        this.flag = flag;
    }

    /**
     * Differs from the other constructor only in parameter order, and that order alone decides
     * which notification is sent.
     */
    public IpcCallTask(DlInstallIpcManager client, int code, String text, int flag)
    {
        this.kind = 1;
        this.ipcClient = client;
        this.code = code;
        this.text = text;
        this.flag = flag;
    }





    @Override
    public final void run()
    {
        // Any kind other than 0 falls to notifyResult; both paths pass the same client, code, text
        // and flag.
        switch (this.kind)
        {
            case 0:
            {
                int flag = this.flag;
                DlInstallIpcManager.notifyStatus(this.ipcClient, this.code, this.text, flag);
                return;
            }
            default:
            {
                String text = this.text;
                int flag = this.flag;
                DlInstallIpcManager.notifyResult(this.ipcClient, this.code, text, flag);
            }
        }
    }
}
