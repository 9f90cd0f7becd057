package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.base.eventbus.SingleLiveData;

/** Kind 1 wraps an observer of a SingleLiveData: each value set is passed on once, to the first wrapper that sees it. */
public final class MemberChangeObserver implements Observer {
    public final int kind;
    public final Object owner;
    public final Observer observer;

    public MemberChangeObserver(int kind, Object owner, Observer observer) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        if (((SingleLiveData) owner).valueSet.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
