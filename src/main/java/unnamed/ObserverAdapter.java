/*
 * Wraps a function as a lifecycle Observer, so each changed value is passed to that function. An
 * integer kind picks a switch branch in each method, yet every branch, the default included, runs
 * the same code, so kind never changes behavior. Equality and hash code come from the wrapped
 * function alone. Two adapters around equal functions therefore compare equal whatever their
 * kinds. They also match any other Observer that exposes an equal delegate through
 * FunctionDelegateProvider.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Implementing FunctionDelegateProvider lets the equals of other adapters reach this adapter's
 * delegate.
 */
public final class ObserverAdapter implements Observer<Object>, FunctionDelegateProvider {
    /**
     * The wrapped function is invoked on every change and is the only basis of equals and
     * hashCode, so a null here makes onChanged, equals and hashCode throw NullPointerException.
     */
    public final UnaryFunction delegate;
    /**
     * Branch selector; values 0 to 15 and any other value, negative ones included, all reach
     * identical code.
     */
    public final int kind;

    /**
     * The delegate is stored as given, without a null check.
     */
    public ObserverAdapter(int i, UnaryFunction e) {
        this.kind = i;
        this.delegate = e;
    }

    @Override
    public final void onChanged(Object t) {
        // The value is passed through unchanged, null included, and any result of invoke is not
        // used; an exception thrown by the function propagates to whoever called onChanged.
        switch (this.kind) {
            case 0:
                this.delegate.invoke(t);
                return;
            // Kind 1 does exactly what kind 0 does, and so do the remaining numbered cases.
            case 1:
                this.delegate.invoke(t);
                return;
            case 2:
                this.delegate.invoke(t);
                return;
            case 3:
                this.delegate.invoke(t);
                return;
            case 4:
                this.delegate.invoke(t);
                return;
            case 5:
                this.delegate.invoke(t);
                return;
            case 6:
                this.delegate.invoke(t);
                return;
            case 7:
                this.delegate.invoke(t);
                return;
            case 8:
                this.delegate.invoke(t);
                return;
            case 9:
                this.delegate.invoke(t);
                return;
            case 10:
                this.delegate.invoke(t);
                return;
            case 11:
                this.delegate.invoke(t);
                return;
            case 12:
                this.delegate.invoke(t);
                return;
            case 13:
                this.delegate.invoke(t);
                return;
            case 14:
                this.delegate.invoke(t);
                return;
            case 15:
                this.delegate.invoke(t);
                return;
            // Any kind outside 0 to 15 lands here and behaves like the numbered cases.
            default:
                this.delegate.invoke(t);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Every branch applies the same test: the other object must be both an Observer and a
        // FunctionDelegateProvider, and then the result is whether this delegate equals the other
        // object's delegate.
        switch (this.kind) {
            case 0:
                // An Observer that does not provide a delegate breaks out of the switch and ends
                // up returning false.
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        // The comparison starts from this delegate, so symmetry between two
                        // adapters depends on the delegates' own equals; for example new
                        // ObserverAdapter(0, f) and new ObserverAdapter(5, f) are equal because
                        // both yield f.
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                // Reached for any object that is not an Observer, such as a plain String, which
                // then falls to the false return.
                break;
            case 1:
                // Kind 1 performs the same two type checks as kind 0.
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 2:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 3:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 4:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 5:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 6:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 7:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 8:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 9:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 10:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 11:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 12:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 13:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 14:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            case 15:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
            // The default branch repeats the same delegate comparison for kinds outside the listed
            // range.
            default:
                if (obj instanceof Observer) {
                    if (obj instanceof FunctionDelegateProvider) {
                        return this.delegate.equals(((FunctionDelegateProvider) obj).getFunctionDelegate());
                    }
                    break;
                }
                break;
        }
        // Only reached through a break, when the other object fails one of the two type checks.
        return false;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        // Returns the stored delegate for every kind; the equals method of another adapter reads
        // it through this method.
        switch (this.kind) {
            case 0:
                return this.delegate;
            // Kind 1 returns the same delegate as kind 0.
            case 1:
                return this.delegate;
            case 2:
                return this.delegate;
            case 3:
                return this.delegate;
            case 4:
                return this.delegate;
            case 5:
                return this.delegate;
            case 6:
                return this.delegate;
            case 7:
                return this.delegate;
            case 8:
                return this.delegate;
            case 9:
                return this.delegate;
            case 10:
                return this.delegate;
            case 11:
                return this.delegate;
            case 12:
                return this.delegate;
            case 13:
                return this.delegate;
            case 14:
                return this.delegate;
            case 15:
                return this.delegate;
            default:
                // Kinds outside 0 to 15 also return the stored delegate.
                return this.delegate;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the delegate's own hash for every kind, so adapters that are equal by
        // delegate share a hash, as long as the delegate's equals and hashCode agree.
        switch (this.kind) {
            case 0:
                return this.delegate.hashCode();
            case 1:
                return this.delegate.hashCode();
            case 2:
                return this.delegate.hashCode();
            case 3:
                return this.delegate.hashCode();
            case 4:
                return this.delegate.hashCode();
            case 5:
                return this.delegate.hashCode();
            case 6:
                return this.delegate.hashCode();
            case 7:
                return this.delegate.hashCode();
            case 8:
                return this.delegate.hashCode();
            case 9:
                return this.delegate.hashCode();
            case 10:
                return this.delegate.hashCode();
            case 11:
                return this.delegate.hashCode();
            case 12:
                return this.delegate.hashCode();
            case 13:
                return this.delegate.hashCode();
            case 14:
                return this.delegate.hashCode();
            case 15:
                return this.delegate.hashCode();
            default:
                // The same delegate hash applies to kinds outside 0 to 15.
                return this.delegate.hashCode();
        }
    }
}
