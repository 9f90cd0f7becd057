/*
 * Adapts three operations to one Kotlin three-argument function, chosen by kind. Kind 0 shows an
 * AutoSizeListPopupWindow at the View argument, passing three Integer parameters. Kind 1 calls
 * unlock on the receiver with the stored argument. Any other kind stores the Waiter's token
 * through the h field and then unlocks with that token.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.hncloud.ui.widget.AutoSizeListPopupWindow;

public final class DelegatingInvoker implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public final int kind;

    public final Object receiver;

    public final Object argument;

    public DelegatingInvoker(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Kind 0 returns what showAtAnchor returns; the other kinds return Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                return AutoSizeListPopupWindow.showAtAnchor((AutoSizeListPopupWindow) this.receiver, (View) this.argument, (Integer) p1, (Integer) p2, (Integer) p3);
            case 1: {
                kotlinx.coroutines.sync.a mutex = (kotlinx.coroutines.sync.a) this.receiver;
                Throwable throwable = (Throwable) p1;
                ElementContext elementContext = (ElementContext) p3;
                mutex.unlock(this.argument);
                return Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.sync.a mutex = (kotlinx.coroutines.sync.a) this.receiver;
                Waiter waiter = (Waiter) this.argument;
                Throwable throwable = (Throwable) p1;
                Unit unit = (Unit) p2;
                ElementContext elementContext = (ElementContext) p3;
                kotlinx.coroutines.sync.a.h.set(mutex, waiter.token);
                mutex.unlock(waiter.token);
                return Unit.INSTANCE;
            }
        }
    }
}
