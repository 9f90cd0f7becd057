package unnamed;

import com.hihonor.hm.h5.container.js.method.OtherMethods;

/** A page's registration for container events: the JS callback that receives them. */
public final class JsEventListener {
    public final OtherMethods methods;
    public final String callbackName;
    public final String callbackId;

    public JsEventListener(OtherMethods methods, String callbackName, String callbackId) {
        this.methods = methods;
        this.callbackName = callbackName;
        this.callbackId = callbackId;
    }
}
