/*
 * Job variant whose childCancelled returns false for every cause; the callback goes to the
 * superclass.
 */
package unnamed;

public final class NonCancellingChildJob extends ExceptionHandlingJob {

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    public NonCancellingChildJob(BaseCallback p) {
        super(p);
    }
}
