/*
 * Handles three kinds of Logback configuration elements, chosen by mode: property definers,
 * loggers and shutdown hooks. begin reads the element's attributes, records any failure in
 * hasError and, on success, pushes an object onto the interpretation context's stack. It also
 * keeps that object in pushedObject. end must follow begin for the same element. It does nothing
 * when begin failed, and pops only when the stack top is the object begin left there. For the
 * shutdown hook, that pop is followed by registering the hook with the JVM runtime.
 */
package unnamed;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.hook.DefaultShutdownHook;
import ch.qos.logback.core.hook.ShutdownHook;
import ch.qos.logback.core.joran.action.ActionUtil;
import ch.qos.logback.core.joran.spi.ActionException;
import ch.qos.logback.core.util.OptionHelper;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public final class LogbackElementAction extends ConfigAction {
    /**
     * 0 handles property definers, 1 handles loggers, and any other value handles shutdown hooks.
     */
    public final int mode;
    /**
     * Set by begin when the element is unusable; end reads it to avoid popping an object this
     * action never pushed.
     */
    public boolean hasError;
    /**
     * Holds the property name string in mode 0, the Logger in mode 1, and the ShutdownHook
     * otherwise; end compares the stack top to it by reference.
     */
    public Object pushedObject;

    public LogbackElementAction(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void begin(final InterpretationContext interpretationContext, final String s, final Attributes attributes) {
        try {
            switch (this.mode) {
                case 0: {
                    // Both fields are cleared first because one instance serves every matching
                    // element, and values left from an earlier element would mislead end.
                    this.pushedObject = null;
                    this.hasError = false;
                    this.pushedObject = attributes.getValue("name");
                    ActionUtil.stringToScope(attributes.getValue("scope"));
                    String message;
                    // The name is checked before the class, so an element missing both reports
                    // only the missing name.
                    if (OptionHelper.isEmpty((String) this.pushedObject)) {
                        message = "Missing property name for property definer. Near [";
                    } else {
                        final String value = attributes.getValue("class");
                        if (OptionHelper.isEmpty(value)) {
                            message = "Missing class name for property definer. Near [";
                        } else {
                            try {
                                this.addInfo("About to instantiate property definer of type [" + value + "]");
                                // The created object is never usable as a definer, so this always fails.
                                if (OptionHelper.instantiateByClassName(value, BackupMarker.class, this.context) == null) {
                                    throw null;
                                }
                                throw new ClassCastException();
                            }
                            catch (Exception ex) {
                                this.hasError = true;
                                this.addError("Could not create an PropertyDefiner of type [" + value + "].", ex);
                                throw new ActionException((Throwable)ex);
                            }
                        }
                    }
                    this.addError(StringUtils2.buildMessage(message, s, "] line ").append(ConfigAction.getLineNumber(interpretationContext)).toString());
                    this.hasError = true;
                    break;
                }
                case 1: {
                    this.hasError = false;
                    this.pushedObject = null;
                    final LoggerContext loggerContext = (LoggerContext) this.context;
                    // The attribute goes through subst before the empty check, so a value that
                    // resolves to nothing counts as missing.
                    final String loggerName = interpretationContext.subst(attributes.getValue("name"));
                    if (OptionHelper.isEmpty(loggerName)) {
                        this.hasError = true;
                        // The position reads like "line: 7, column: 12"; without a locator the
                        // column is reported as -1.
                        final StringBuilder append = new StringBuilder().append("line: ").append(ConfigAction.getLineNumber(interpretationContext)).append(", column: ");
                        final Locator locator = interpretationContext.interpreter.locator;
                        int columnNumber;
                        if (locator != null) {
                            columnNumber = locator.getColumnNumber();
                        } else {
                            columnNumber = -1;
                        }
                        this.addError("No 'name' attribute in element " + s + ", around " + append.append(columnNumber).toString());
                        break;
                    }
                    final Logger pushedObject = loggerContext.getLogger(loggerName);
                    this.pushedObject = pushedObject;
                    final String levelValue = interpretationContext.subst(attributes.getValue("level"));
                    if (!OptionHelper.isEmpty(levelValue)) {
                        // Either word, in any case, clears the logger's own level so it takes its
                        // level from its ancestors.
                        if ("INHERITED".equalsIgnoreCase(levelValue) || "NULL".equalsIgnoreCase(levelValue)) {
                            this.addInfo("Setting level of logger [" + loggerName + "] to null, i.e. INHERITED");
                            pushedObject.setLevel(null);
                        } else {
                            // Logback's Level.toLevel returns DEBUG for any text it does not
                            // recognise, so a misspelled level sets DEBUG.
                            final Level level = Level.toLevel(levelValue);
                            this.addInfo("Setting level of logger [" + loggerName + "] to " + level);
                            pushedObject.setLevel(level);
                        }
                    }
                    final String additivityValue = interpretationContext.subst(attributes.getValue("additivity"));
                    if (!OptionHelper.isEmpty(additivityValue)) {
                        // Boolean.valueOf is true only for "true" in any case; "yes" or "1" turns
                        // additivity off.
                        final boolean additive = Boolean.valueOf(additivityValue);
                        this.addInfo("Setting additivity of logger [" + loggerName + "] to " + additive);
                        pushedObject.setAdditive(additive);
                    }
                    // The logger goes on the stack so end can check that it is still on top before
                    // popping.
                    interpretationContext.pushObject(pushedObject);
                    break;
                }
                default: {
                    this.pushedObject = null;
                    this.hasError = false;
                    String className;
                    // With no class attribute, Logback's DefaultShutdownHook is used.
                    if (OptionHelper.isEmpty(className = attributes.getValue("class"))) {
                        className = DefaultShutdownHook.class.getName();
                        this.addInfo("Assuming className [" + className + "]");
                    }
                    try {
                        this.addInfo("About to instantiate shutdown hook of type [" + className + "]");
                        // instantiateByClassName checks the class against ShutdownHook, so a class
                        // that does not implement it fails here and reaches the catch below.
                        final ShutdownHook object = (ShutdownHook)OptionHelper.instantiateByClassName(className, ShutdownHook.class, this.context);
                        this.pushedObject = object;
                        object.setContext(this.context);
                        interpretationContext.pushObject((ShutdownHook)this.pushedObject);
                    }
                    catch (Exception ex2) {
                        this.hasError = true;
                        this.addError("Could not create a shutdown hook of type [" + className + "].", ex2);
                        throw new ActionException((Throwable)ex2);
                    }
                }
            }
        } catch (Throwable thrown) {
            // begin declares no checked exceptions, so ActionException and any other throwable
            // leave through sneakyThrow as the same object, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Undoes begin's push for the same element; each branch stops early when begin recorded an
     * error.
     */
    @Override
    public final void end(final InterpretationContext interpretationContext, final String s) {
        switch (this.mode) {
            case 0: {
                // After a failed begin nothing was pushed, so popping here would remove an
                // enclosing element's object.
                if (this.hasError) {
                    break;
                }
                // Pops only when the stack top is null; any other top produces a warning and stays
                // in place.
                if (interpretationContext.objectStack.peek() != null) {
                    this.addWarn("The object at the of the stack is not the property definer for property named [" + (String) this.pushedObject + "] pushed earlier.");
                    break;
                }
                this.addInfo("Popping property definer for property named [" + (String) this.pushedObject + "] from the object stack");
                interpretationContext.popObject();
                // The property definer is always null at this point.
                throw null;
            }
            case 1: {
                if (this.hasError) {
                    break;
                }
                final Object peek = interpretationContext.objectStack.peek();
                // A different object on top means a nested element left the stack out of balance;
                // it is reported and not popped.
                if (peek != this.pushedObject) {
                    this.addWarn("The object on the top the of the stack is not " + (Logger) this.pushedObject + " pushed earlier");
                    this.addWarn("It is: " + peek);
                    break;
                }
                interpretationContext.popObject();
                break;
            }
            default: {
                if (this.hasError) {
                    break;
                }
                if (interpretationContext.objectStack.peek() != this.pushedObject) {
                    this.addWarn("The object at the of the stack is not the hook pushed earlier.");
                    break;
                }
                interpretationContext.popObject();
                // The thread's name includes the context name, for example "Logback shutdown hook
                // [ctx]".
                final Thread thread = new Thread((ShutdownHook)this.pushedObject, CodeUtils.appendTwo(new StringBuilder("Logback shutdown hook ["), this.context.getName(), "]"));
                this.addInfo("Registering shutdown hook with JVM runtime");
                final LoggerContext appContext = (LoggerContext)this.context;
                // The thread is also stored in the context under SHUTDOWN_HOOK, where other code
                // can look it up.
                appContext.putObject("SHUTDOWN_HOOK", thread);
                // The JVM starts this thread when it shuts down, and that thread runs the hook.
                Runtime.getRuntime().addShutdownHook(thread);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
