/*
 * Extends MutableLiveData so that every value set or posted flips valueSet to true, and every
 * observer is registered wrapped in a MemberChangeObserver that is given this instance.
 */
package com.hihonor.hncloud.base.eventbus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MemberChangeObserver;

public class SingleLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean valueSet = new AtomicBoolean();

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new MemberChangeObserver(1, this, observer));
    }

    @Override
    public final void postValue(T value) {
        // The flag is raised before delegating, so it already reads true when observers are
        // dispatched.
        this.valueSet.set(true);
        super.postValue(value);
    }

    @Override
    public final void setValue(T value) {
        this.valueSet.set(true);
        super.setValue(value);
    }
}
