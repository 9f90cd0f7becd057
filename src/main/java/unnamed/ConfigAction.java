package unnamed;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.ErrorStatus;
import ch.qos.logback.core.status.InfoStatus;
import ch.qos.logback.core.status.Status;
import ch.qos.logback.core.status.WarnStatus;

import org.xml.sax.Locator;

/** Base of the logging configuration actions: the context they set up, and status messages reported to it. */
public abstract class ConfigAction extends SaxAction {
    public Context context;

    /** Line of the element being read, or -1 when no SAX locator is set. */
    public static int getLineNumber(InterpretationContext ic) {
        Locator locator = ic.interpreter.locator;
        return locator != null ? locator.getLineNumber() : -1;
    }

    public void addInfo(String msg) {
        addStatus(new InfoStatus(msg, this));
    }

    public void addWarn(String msg) {
        addStatus(new WarnStatus(msg, this));
    }

    public void addWarn(String msg, Throwable t) {
        addStatus(new WarnStatus(msg, this, t));
    }

    public void addError(String msg) {
        addStatus(new ErrorStatus(msg, this));
    }

    public void addError(String msg, Throwable t) {
        addStatus(new ErrorStatus(msg, this, t));
    }

    private void addStatus(Status status) {
        if (context != null) {
            context.getStatusManager().add(status);
        }
    }
}
