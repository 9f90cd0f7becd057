package unnamed;

import android.content.Context;

/** Thread HonorIdLogger starts on first use; it writes the opening line of the log. */
public final class LogStarter extends Thread {
    private final Context context;

    public LogStarter(Context context) {
        super("HonorIdLogStarter");
        this.context = context;
    }

    @Override
    public void run() {
        HonorIdLogger.printLog(4, "LogStarter", "log start: " + context.getPackageName());
    }
}
