/*
 * Adapts a function to a LiveData Observer, forwarding each changed value to the delegate.
 * Equality and hash code depend only on the delegate, so two wrappers around the same function
 * compare equal and can stand in for each other as collection keys.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, FunctionDelegateProvider {
    public final int type;

    public final UnaryFunction delegate;

    public FunctionObserver(int type, UnaryFunction function) {
        this.type = type;
        this.delegate = function;
    }

    /**
     * Any object that is both an Observer and a FunctionDelegateProvider can be equal, not just
     * this class; the type field plays no part.
     */
    public final boolean equals(Object obj) {
        boolean result;
        if ((obj instanceof Observer) && (obj instanceof FunctionDelegateProvider)) {
            result = this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.delegate;
    }

    public final int hashCode() {
        return this.delegate.hashCode();
    }

    public final void onChanged(Object obj) {
        this.delegate.invoke(obj);
    }
}
