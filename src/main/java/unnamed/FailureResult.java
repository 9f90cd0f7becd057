/*
 * Home account state carrying a failure message, where equality and hash depend only on the
 * message. The no-argument constructor uses an empty message.
 */
package unnamed;

public final class FailureResult implements HomeAccountState {
    public final String message;
    public FailureResult(){
        this("");
    }

    @Override
    public final boolean equals(Object other){
        if(this==other){
            return true;
        }
        if(!(other instanceof FailureResult)){
            return false;
        }
        FailureResult that2=(FailureResult)other;
        if(!Preconditions2.areEqual(this.message,that2.message)){
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode(){
        // hashCode calls message.hashCode directly, so it throws if a null message was passed to
        // the constructor.
        return this.message.hashCode();
    }
    @Override
    public final String toString(){
        return CodeUtils.concat3("Failure(message=",this.message,")");
    }

    public FailureResult(String message) {
        this.message = message;
    }
}
