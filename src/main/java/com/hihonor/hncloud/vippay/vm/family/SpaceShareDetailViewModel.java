/*
 * Holds state in public fields only: two Object-typed LiveData holders, a repository created with
 * the view model, and two atomic flags starting false; with no methods, callers use the fields
 * directly.
 */
package com.hihonor.hncloud.vippay.vm.family;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.vippay.data.family.SpaceShareRepository;

import java.util.concurrent.atomic.AtomicBoolean;

public class SpaceShareDetailViewModel extends ViewModel {

    public final MutableLiveData<Object> detailLiveData = new MutableLiveData<>();

    public final MutableLiveData<Object> shareLiveData = new MutableLiveData<>();

    public final SpaceShareRepository repository = new SpaceShareRepository();

    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    public final AtomicBoolean isRefreshing = new AtomicBoolean(false);
}
