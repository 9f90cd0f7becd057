/*
 * Back-invoked callback that dispatches on a type code: 0 goes to a MaterialBackHandler, 1 goes to
 * the dispatcher's API 33 helper with a Function0, and any other code runs a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int type;
    public final Object handler;
    /**
     * The handler must match the class that its type casts it to, or onBackInvoked throws
     * ClassCastException.
     */
    public  BackInvokeCallback(Object handler,int type){
        this.type=type;
        this.handler=handler;
    }
    @Override
    public final void onBackInvoked(){
        switch(this.type){
            case 0:
                ((MaterialBackHandler)this.handler).handleBackInvoked();
                return;
            case 1:
                OnBackPressedDispatcher.Api33Impl.a((Function0)this.handler);
                return;
            default:
                ((Runnable)this.handler).run();
                return;
        }
    }
}
