/*
 * Function object that passes its mediator LiveData and the incoming value to one of two static
 * Transformations helpers, chosen by kind. Kind 0 calls Transformations.e and other kinds call the
 * switchMap helper's a, returning that result.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Transformations$switchMap$2;

public final class LiveDataMapFunction implements UnaryFunction {
    public final MediatorLiveData liveData;
    public final int kind;

    public LiveDataMapFunction(MediatorLiveData mediatorLiveData, int i) {
        this.kind = i;
        this.liveData = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Transformations.e(this.liveData, obj);
            default:
                return Transformations$switchMap$2.a(this.liveData, obj);
        }
    }
}
