/*
 * Deferred string call on a lottie object. run passes the stored string to one of three methods
 * chosen by kind: q for 0, p for 1 and s for any other value.
 */
package unnamed;

public final class StringActionRunnable implements PendingAction {
    public final int kind;
    public final com.airbnb.lottie.b target;
    public final String value;

    public StringActionRunnable(com.airbnb.lottie.b bVar, String str, int i) {
        this.kind = i;
        this.target = bVar;
        this.value = str;
    }

    @Override
    public final void run() {
        int i = this.kind;
        String str = this.value;
        com.airbnb.lottie.b bVar = this.target;
        switch (i) {
            case 0:
                bVar.q(str);
                return;
            case 1:
                bVar.p(str);
                return;
            default:
                bVar.s(str);
                return;
        }
    }
}
